/*
 * Keeps each finger stroke as a path with its own paint, drawn in order by both onDraw and
 * buildBitmap. Touch down starts a stroke from the current mode, colour and size, and move and up
 * extend it. A new stroke empties the redo list, and undo and redo move the newest stroke between
 * strokes and undone.
 */
package com.base.toolslibrary.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** A drawing board: finger strokes in DRAW or ERASER mode, with undo, redo and clear. */
class PaletteView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class Mode { DRAW, ERASER }

    private class Stroke(val path: Path, val paint: Paint)

    /**
     * Drawing order: the last element is the newest stroke and the one undo removes.
     */
    private val strokes = mutableListOf<Stroke>()
    private val undone = mutableListOf<Stroke>()
    private var mode = Mode.DRAW
    private var penColor = Color.BLACK
    private var penSize = 6f
    private var current: Stroke? = null

    fun setMode(mode: Mode) {
        this.mode = mode
    }

    fun setPenColor(color: Int) {
        penColor = color
    }

    fun setPenRawSize(size: Int) {
        // Affects only strokes begun later, because each stroke copies its width at touch down;
        // setPenColor and setMode work the same way.
        penSize = size.toFloat()
    }

    fun undo() {
        if (strokes.isNotEmpty()) undone.add(strokes.removeAt(strokes.size - 1))
        invalidate()
    }

    fun redo() {
        if (undone.isNotEmpty()) strokes.add(undone.removeAt(undone.size - 1))
        invalidate()
    }

    fun clear() {
        strokes.clear()
        undone.clear()
        invalidate()
    }

    fun refresh() {
        invalidate()
    }

    /** The drawing on a white background, at the view's size. */
    fun buildBitmap(): Bitmap {
        // Width and height are at least 1, because createBitmap rejects a zero size, as happens
        // before layout.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        drawStrokes(Canvas(bitmap))
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawStrokes(canvas)
    }

    private fun drawStrokes(canvas: Canvas) {
        // Strokes go into an offscreen layer, so CLEAR eraser strokes wipe only earlier strokes
        // there and leave the white fill or the view's background showing.
        val layer = canvas.saveLayer(null, null)
        strokes.forEach { canvas.drawPath(it.path, it.paint) }
        canvas.restoreToCount(layer)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                    strokeJoin = Paint.Join.ROUND
                    color = penColor
                    // Erasers are three times the pen size: the default 6 erases 18 px wide.
                    strokeWidth = if (mode == Mode.ERASER) penSize * 3 else penSize
                    if (mode == Mode.ERASER) xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                }
                current = Stroke(Path().apply { moveTo(event.x, event.y) }, paint).also {
                    strokes.add(it)
                    undone.clear()
                }
            }
            // Only the latest point is used; a move with no current stroke is ignored.
            MotionEvent.ACTION_MOVE -> current?.path?.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current?.path?.lineTo(event.x, event.y)
                current = null
            }
        }
        invalidate()
        return true
    }
}
