/*
 * Turns raw touches into calls on focusListener: onTouch feeds every event to a scale detector
 * and, while no pinch runs, to a tap detector. A null listener drops every gesture.
 */
package gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/**
 * The camera preview's touch handler: taps, double taps, long presses and pinches on the view it is
 * set on go to [focusListener].
 */
class GestureHelper(context: Context) : View.OnTouchListener {
    var focusListener: GestureListener? = null

    /** The gestures; a listener overrides those it handles. */
    interface GestureListener {
        fun click(x: Float, y: Float) {}
        fun doubleClick(x: Float, y: Float) {}
        fun longClick(x: Float, y: Float) {}
        fun zoom(factor: Float) {}
        fun onScaleBegin(x: Float, y: Float) {}
        fun onScaleEnd(x: Float, y: Float) {}
    }

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down keeps GestureDetector tracking the gesture, which taps, double
        // taps and long presses all need.
        override fun onDown(e: MotionEvent) = true

        // Fires only after the double-tap timeout passes with no second tap, so a double tap never
        // also yields click.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            focusListener?.click(e.x, e.y)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            focusListener?.doubleClick(e.x, e.y)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            focusListener?.longClick(e.x, e.y)
        }
    })

    private val pinch = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            focusListener?.onScaleBegin(detector.focusX, detector.focusY)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // scaleFactor is relative to the previous onScale, not to the pinch start: fingers
            // going from 100 to 110 px apart, then from 110 to 121, give 1.1 twice.
            focusListener?.zoom(detector.scaleFactor)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            focusListener?.onScaleEnd(detector.focusX, detector.focusY)
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        pinch.onTouchEvent(event)
        // A running pinch's events never reach the tap detector, so they cannot count as taps.
        if (!pinch.isInProgress) taps.onTouchEvent(event)
        return true
    }
}
