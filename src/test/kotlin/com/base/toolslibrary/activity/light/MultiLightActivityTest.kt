/*
 * Drives the multi-light screen under Robolectric. Clicking a colour button must repaint the light
 * view's background and leave only that button selected. The back button must finish the activity.
 */
package com.base.toolslibrary.activity.light

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MultiLightActivityTest {
    @Test
    fun colourButtonsPaintTheLightAndBackFinishes() {
        val activity = Robolectric.buildActivity(MultiLightActivity::class.java).setup().get()
        val cyan = activity.findViewById<View>(R.id.cyanButton)
        val yellow = activity.findViewById<View>(R.id.yellowButton)
        // This is read again on each call because every click replaces the light view's
        // background; the cast assumes that background is a ColorDrawable.
        val light = { (activity.findViewById<View>(R.id.lightView).background as ColorDrawable).color }

        cyan.performClick()
        // 0xFF00FFFF is opaque cyan in ARGB. toInt() wraps it to the signed value that
        // ColorDrawable.color returns.
        assertEquals(0xFF00FFFF.toInt(), light())
        assertTrue(cyan.isSelected)
        assertFalse(yellow.isSelected)

        yellow.performClick()
        assertEquals(0xFFFFFF00.toInt(), light())
        assertTrue(yellow.isSelected)
        assertFalse(cyan.isSelected)

        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
