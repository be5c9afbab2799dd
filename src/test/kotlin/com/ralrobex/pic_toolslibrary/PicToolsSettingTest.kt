/*
 * Checks the tool settings screen and the screens it opens. Each click is followed by draining the
 * main looper, and started screens are read from the recorded intents. Where their content
 * matters, a screen is rebuilt from the intent it was sent. Because every settings() call builds a
 * new activity, a test can see what a fresh screen reads from shared preferences after an earlier
 * one changed them.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import com.valbelix.setting.AboutToolSetActivity
import com.valbelix.setting.PolicyToolsSetActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The tool settings page, the policy pages it opens, and the feedback page. */
@RunWith(RobolectricTestRunner::class)
class PicToolsSettingTest {
    /**
     * Reads the same preferences file that the screen writes.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun settings() = Robolectric.buildActivity(PicToolsSettingActivity::class.java).setup().get()

    /**
     * Toasts, posted work and started intents are all recorded only after the looper drains.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun switchIsKeptInThePreferencesAndConfirmed() {
        val first = settings()
        val switch = first.findViewById<CompoundButton>(R.id.setting_switch)
        // The start state is read rather than assumed, so the test holds whatever default the
        // preferences give.
        val was = switch.isChecked
        click(switch)
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // The default passed in is the old value, so a missing key fails the check instead of
        // passing by chance.
        assertEquals(!was, context.getSharedPreferences(context.packageName, 0).getBoolean("isPersonalRecommend", was))
        // A freshly built screen must show the toggled value, so the switch restores its state
        // from the stored preference when it is created.
        assertEquals(!was, settings().findViewById<CompoundButton>(R.id.setting_switch).isChecked)
    }

    @Test
    fun policyEntriesOpenTheAppsOwnPagesWithTheirTitles() {
        val activity = settings()
        listOf(
            Triple(R.id.setting_agreement, "用户协议", "file:///android_asset/user_agreement.html"),
            Triple(R.id.setting_privacy, "隐私政策", "file:///android_asset/privacy_policy.html"),
        ).forEach { (id, title, url) ->
            click(activity.findViewById(id))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(PolicyToolsSetActivity::class.java.name, intent.component!!.className)
            // The policy page is built from the exact intent the settings screen sent, so the
            // title and page it shows come from that intent.
            val page = Robolectric.buildActivity(PolicyToolsSetActivity::class.java, intent).setup().get()
            assertEquals(title, page.findViewById<TextView>(R.id.titleTv).text.toString())
            // The WebView shadow records the URL that was requested, and nothing is fetched.
            assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
    }

    @Test
    fun aboutFeedbackAndBack() {
        val activity = settings()
        click(activity.findViewById(R.id.setting_about))
        assertEquals(AboutToolSetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(activity.findViewById(R.id.setting_feedback))
        assertEquals(PicFeedBackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(activity.findViewById(R.id.setting_back))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackSubmitShowsTheThanksPanelAndBackCloses() {
        val feedback = Robolectric.buildActivity(PicFeedBackActivity::class.java).setup().get()
        click(feedback.findViewById(R.id.feed_back_submit))
        // Submit swaps the form panel for the thanks panel, and the screen stays open.
        assertEquals(View.GONE, feedback.findViewById<View>(R.id.feed_back_layout_1).visibility)
        assertEquals(View.VISIBLE, feedback.findViewById<View>(R.id.feed_back_layout_2).visibility)
        assertFalse(feedback.isFinishing)
        click(feedback.findViewById(R.id.feed_back_back))
        assertTrue(feedback.isFinishing)
    }
}
