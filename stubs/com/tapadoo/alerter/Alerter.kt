// Stand-in for the Alerter library (com.tapadoo.android:alerter, not served): create(activity)
// builds an Alert, the setters fill it, show() lays it over the top of the activity's decor view
// for the set duration, hide() fades out and removes every shown alert.
package com.tapadoo.alerter

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import java.lang.ref.WeakReference

class Alerter private constructor(private val activity: Activity) {
    private val alert = Alert(activity)
    private var duration = 3000L

    fun setTitle(title: CharSequence) = apply { alert.title.text = title }
    fun setTitle(@StringRes titleId: Int) = apply { alert.title.setText(titleId) }
    fun setText(text: CharSequence) = apply { alert.text.text = text }
    fun setText(@StringRes textId: Int) = apply { alert.text.setText(textId) }
    fun setBackgroundColorInt(@ColorInt color: Int) = apply { alert.setBackgroundColor(color) }
    fun setDuration(milliseconds: Long) = apply { duration = milliseconds }

    /** Callable from any thread: the alert is laid over the window on the activity's UI thread. */
    fun show(): Alert {
        activity.runOnUiThread {
            val decor = activity.window.decorView as ViewGroup
            decorView = WeakReference(decor)
            decor.addView(alert, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
            // The alert appears without the slide-in that Alerter plays, and when the duration
            // ends it is removed at once, with no slide-out.
            alert.postDelayed({ (alert.parent as? ViewGroup)?.removeView(alert) }, duration)
        }
        return alert
    }

    companion object {
        private var decorView: WeakReference<ViewGroup>? = null

        @JvmStatic
        fun create(activity: Activity): Alerter {
            hide()
            return Alerter(activity)
        }

        /** Fades out and removes every alert shown on the last activity's window. */
        @JvmStatic
        fun hide() {
            val group = decorView?.get() ?: return
            (group.childCount - 1 downTo 0).map { group.getChildAt(it) }.filterIsInstance<Alert>()
                .forEach { alert -> alert.animate().alpha(0f).withEndAction { group.removeView(alert) } }
        }
    }
}
