/*
 * Checks that the ruler's reading is the scroll offset converted to centimetres at the screen's
 * real millimetre size. The scroller and the reading label are both found in the real layout after
 * setup.
 */
package com.base.toolslibrary.activity

import android.os.Looper
import android.widget.TextView
import com.base.toolslibrary.view.MyHorizontalScrollView
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class RulerActivityTest {
    @Test
    fun showsTheReadingUnderTheLineAsTheRulerScrolls() {
        val activity = Robolectric.buildActivity(RulerActivity::class.java).setup().get()
        // Idling lets the posted initial scroll to the default reading run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val reading = activity.requireViewById<TextView>(R.id.numTv)
        val scroller = activity.requireViewById<MyHorizontalScrollView>(R.id.horScrollview)
        // Pixels per millimetre: xdpi dots per inch divided by 25.4 millimetres per inch.
        val mmPx = activity.resources.displayMetrics.xdpi / 25.4f
        // starts at the default scale, 20 cm, at the screen's millimetre size
        assertEquals("20.0cm", reading.text.toString())
        // 20 cm is 200 mm, so the scroller starts at 200 × mmPx pixels, rounded.
        assertEquals((200 * mmPx).roundToInt(), scroller.scrollX)
        scroller.scrollTo((57 * mmPx).roundToInt(), 0)
        // 57 mm of scroll reads 5.7cm, with one decimal place.
        assertEquals("5.7cm", reading.text.toString())
        scroller.scrollTo(0, 0)
        assertEquals("0.0cm", reading.text.toString())
    }
}
