/*
 * Shows a focus marker at a touch point on the preview and hides it again by itself; successResId
 * and failureResId are exposed for the code that learns the focus result.
 */
package com.ralrobex.scanlibrary.camera.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.hbsll.linghuixiaoyuandi.R

/**
 * The focus indicator laid over the camera preview: [startFocus] shows the focusing ring centred on
 * the tapped point; the focus result then shows [successResId] or [failureResId]; the indicator
 * hides itself [HIDE_AFTER_MS] after the tap.
 */
open class FocusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    val focusingResId = R.drawable.focus_focusing
    val successResId = R.drawable.focus_focused
    val failureResId = R.drawable.focus_failed

    private val hide = Runnable { visibility = View.INVISIBLE }

    fun startFocus(point: Point) {
        // Cancels a pending hide so that a quick second tap is not hidden early by the first tap's
        // timer.
        removeCallbacks(hide)
        setImageResource(focusingResId)
        // Centres the marker on the point using the view's current size: a 100 px view tapped at
        // (300, 400) moves to 250, 350.
        x = point.x - width / 2f
        y = point.y - height / 2f
        visibility = View.VISIBLE
        postDelayed(hide, HIDE_AFTER_MS)
    }

    companion object {
        const val HIDE_AFTER_MS = 1500L
    }
}
