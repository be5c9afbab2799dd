/*
 * Checks that submitting feedback swaps the form layout for the thanks layout, and that back
 * closes the screen.
 */
package com.valbelix.setting

import android.view.View
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.click

@RunWith(RobolectricTestRunner::class)
class FeedBackSettingActivityTest {
    @Test
    fun submitShowsTheThanksAndBackCloses() {
        val activity = Robolectric.buildActivity(FeedBackSettingActivity::class.java).setup().get()
        activity.click(R.id.submitBtn)
        // Submitting hides feed_back_layout_1 and shows feed_back_layout_2.
        val shown = listOf(R.id.feed_back_layout_1, R.id.feed_back_layout_2).map { activity.findViewById<View>(it).visibility }
        assertEquals(listOf(View.GONE, View.VISIBLE), shown)
        activity.click(R.id.backIv)
        assertTrue(activity.isFinishing)
    }
}
