/*
 * Shows one bitmap in a view that follows the finger, adding the raw screen movement to its
 * translation. It reports touch down through onSelect, and its owner frames it with setInEdit.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.hbsll.linghuixiaoyuandi.R

/** A text or sticker layer of the second page: dragged by touch, framed while it is being edited. */
@SuppressLint("ViewConstructor")
class StickerView(context: Context, bitmap: Bitmap, private val onSelect: (StickerView) -> Unit) : AppCompatImageView(context) {
    private var lastX = 0f
    private var lastY = 0f

    init {
        setImageBitmap(bitmap)
    }

    fun setInEdit(inEdit: Boolean) {
        // Resource 0 removes the background, and with it the frame.
        setBackgroundResource(if (inEdit) R.drawable.sticker_frame else 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onSelect(this)
            MotionEvent.ACTION_MOVE -> {
                translationX += event.rawX - lastX
                translationY += event.rawY - lastY
            }
        }
        // Stored on every event, including down, so the first move is measured from the touch-down
        // point. For example, down at rawX 100 and a move to 130 shifts the view 30 pixels right.
        lastX = event.rawX
        lastY = event.rawY
        // Consumes every event, so the whole gesture reaches this view.
        return true
    }
}
