/*
 * Draws 1001 millimetre ticks starting at x = edge, with a half-screen margin on each side so that
 * mark 0 and mark 1000 can each reach the middle. At offset 0, mark 0 sits at edge, so the
 * container's scroll offset maps straight to millimetres. The red line is redrawn at scrollX +
 * edge, which keeps it fixed on screen.
 */
package com.base.toolslibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

/**
 * A horizontal ruler in millimetre marks at the screen's real density (xdpi), with a centimetre
 * number every 10 mm. It lies in a [MyHorizontalScrollView]; the reading is the mark under the
 * fixed line in the middle of that container, in centimetres to the millimetre.
 */
class RuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnScaleChangeListener {
        fun onScaleChanged(scale: Float)
    }

    var scrollListener: OnScaleChangeListener? = null

    private var scrollView: MyHorizontalScrollView? = null
    /**
     * Pixels per millimetre: an xdpi of 254 gives 10.
     */
    private val mmPx = resources.displayMetrics.xdpi / 25.4f
    private val maxMm = 1000
    /**
     * Half the screen width; mark 0 and the line are placed this far in.
     */
    private val edge = resources.displayMetrics.widthPixels / 2
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 2f
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        strokeWidth = 4f
    }

    fun setHorizontalScrollView(view: MyHorizontalScrollView) {
        scrollView = view
    }

    /** Scrolls the container, once laid out, so that [scale] centimetres sit under the line. */
    fun setDefaultScaleValue(scale: Float) {
        // With 10 px/mm, 2.5 cm scrolls to 250 px.
        post { scrollView?.scrollTo((scale * 10 * mmPx).roundToInt(), 0) }
    }

    /** Called with the container's new scroll offset: redraws the line and reports the reading. */
    fun setScrollerChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        invalidate()
        // An offset of 123 px at 10 px/mm is 12.3 mm, which rounds to 12 and is reported as 1.2.
        scrollListener?.onScaleChanged((l / mmPx).roundToInt() / 10f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, resources.displayMetrics).roundToInt()
        // The width ignores the spec; the height is 80 dp unless the parent's spec forces another
        // value.
        setMeasuredDimension(2 * edge + (maxMm * mmPx).roundToInt(), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (mm in 0..maxMm) {
            val x = edge + mm * mmPx
            // Centimetre ticks take 45% of the height, half centimetres 30%, and the rest 18%.
            val length = height * when {
                mm % 10 == 0 -> 0.45f
                mm % 5 == 0 -> 0.3f
                else -> 0.18f
            }
            canvas.drawLine(x, 0f, x, length, markPaint)
            if (mm % 10 == 0) canvas.drawText((mm / 10).toString(), x, length + markPaint.textSize, markPaint)
        }
        val lineX = (scrollView?.scrollX ?: 0) + edge.toFloat()
        canvas.drawLine(lineX, 0f, lineX, height.toFloat(), linePaint)
    }
}
