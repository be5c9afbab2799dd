// Stand-in for the Alerter library's alert view (com.tapadoo.android:alerter, not served):
// a coloured banner with a title and a text, laid over the top of the activity's window.
package com.tapadoo.alerter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Only a title and a text here; Alerter's alert also shows an icon by default.
 */
class Alert(context: Context) : LinearLayout(context) {
    val title = TextView(context)
    val text = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad * 2, pad, pad)
        title.setTextColor(Color.WHITE)
        title.textSize = 16f
        text.setTextColor(Color.WHITE)
        text.textSize = 14f
        addView(title)
        addView(text)
        isClickable = true
        setOnClickListener { Alerter.hide() }
    }
}
