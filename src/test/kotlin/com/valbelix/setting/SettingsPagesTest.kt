/*
 * Covers the settings screens and fragments: the container activities and which fragment each
 * hosts, the entries that open the agreement, privacy, about and feedback pages, the policy URLs
 * and their bundled asset files, the about page's header and hidden logo gesture, and the policy
 * web pages. Fragments are tested inside a bare FragmentActivity through host, and every click
 * idles the main looper before any assertion. Because the containers keep one fragment in a static
 * holder, @Before clears it so each test starts from a fresh screen.
 */
package com.valbelix.setting

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import config.AppUrls
import fragments.FragmentAbout
import fragments.FragmentFeedBackSetting
import fragments.FragmentShareLink
import main.SettingsFragment
import main.ToolsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import settings.Setting4ToolFragment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun forgetKeptFragments() {
        // the containers keep one fragment in a static holder; each test starts a fresh screen
        ToolsFragment.keptInstance = null
        Setting4ToolFragment.keptInstance = null
    }

    /**
     * Extras are string pairs only, such as TITLE and CONTENT for the policy pages.
     */
    private fun <T : Activity> start(type: Class<T>, extras: Map<String, String> = emptyMap()): T {
        val intent = Intent(context, type)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun click(view: View) {
        view.performClick()
        // Idling after the click runs anything the handler posted, such as a launch or a finish.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView() works as soon as host
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun assertOpened(from: Activity, type: Class<*>, title: String? = null, content: String? = null) {
        // Takes the next recorded launch and fails if there was none; TITLE and CONTENT are
        // compared only when they are passed.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        if (title != null) assertEquals(title, next.getStringExtra("TITLE"))
        if (content != null) assertEquals(content, next.getStringExtra("CONTENT"))
    }

    @Test
    fun containersPutTheirFragmentIntoContainer() {
        assertTrue(start(SettSetActivity::class.java).supportFragmentManager.findFragmentById(R.id.container) is ToolsFragment)
        assertTrue(start(SettSet2Activity::class.java).supportFragmentManager.findFragmentById(R.id.container) is SettingsFragment)
        assertTrue(start(Setting4Activity::class.java).supportFragmentManager.findFragmentById(R.id.container) is Setting4ToolFragment)
    }

    /**
     * Shared by the settings page and the about fragment, which must open the same two policy
     * pages with the same titles and URLs.
     */
    private fun assertPolicyEntries(activity: Activity, page: View) {
        click(page.findViewById<View>(R.id.agreementTv)!!)
        assertOpened(activity, PolicyToolsSetActivity::class.java, "用户协议", AppUrls.userAgreementUrl)
        click(page.findViewById<View>(R.id.privacyTv)!!)
        assertOpened(activity, PolicyToolsSetActivity::class.java, "隐私政策", AppUrls.privacyPolicyUrl)
    }

    @Test
    fun settingsPageEntriesOpenTheirPages() {
        val activity = start(SettSet2Activity::class.java)
        val page = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        assertPolicyEntries(activity, page)
        click(page.findViewById<View>(R.id.aboutTv)!!)
        assertOpened(activity, AboutToolSetActivity::class.java)
    }

    @Test
    fun toolsPageAgreementAndBackAndSettingsFeedback() {
        val tools = start(SettSetActivity::class.java)
        val page = tools.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        click(page.findViewById<View>(R.id.agreementTv)!!)
        assertOpened(tools, PolicyToolsSetActivity::class.java, "用户协议", AppUrls.userAgreementUrl)
        click(page.findViewById<View>(R.id.backIv)!!)
        assertTrue(tools.isFinishing)
        val settings = start(SettSet2Activity::class.java)
        click(settings.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<View>(R.id.feedbackTv)!!)
        assertOpened(settings, FeedBackSettingActivity::class.java)
    }

    @Test
    fun aboutFragmentEntriesOpenThePolicyPages() {
        val fragment = FragmentAbout()
        assertPolicyEntries(host(fragment), fragment.requireView())
    }

    @Test
    fun policyAddressesAreTheAppsOwnPages() {
        // The string resources and AppUrls must agree on both addresses.
        assertEquals(AppUrls.userAgreementUrl, context.getString(R.string.user_url))
        assertEquals(AppUrls.privacyPolicyUrl, context.getString(R.string.private_url))
        for (url in listOf(AppUrls.userAgreementUrl, AppUrls.privacyPolicyUrl)) {
            // The android_asset prefix is stripped and the rest is resolved under src/main/assets
            // relative to the test's working directory, so this only passes when the tests run
            // from the module directory.
            assertTrue(url, File("src/main/assets/" + url.removePrefix("file:///android_asset/")).isFile)
        }
    }

    @Test
    fun aboutShowsTitleVersionAndStatusBarSpacer() {
        val activity = start(AboutToolSetActivity::class.java)
        assertEquals("关于我们", activity.findViewById<TextView>(R.id.title_tv)!!.text.toString())
        assertEquals("V1.0", activity.findViewById<TextView>(R.id.versionTv)!!.text.toString())
        val res = activity.resources
        // Reads the platform's status_bar_height dimension; topView must be exactly that tall, and
        // the value must be above zero so the comparison means something.
        val statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        assertTrue(statusBar > 0)
        assertEquals(statusBar, activity.findViewById<View>(R.id.topView)!!.layoutParams.height)
        click(activity.findViewById(R.id.backIv)!!)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aboutLogoCopiesTheDeviceIdOnTheTenthTapOnly() {
        // Stores a known android_id so that the copied text can be asserted exactly.
        Settings.System.putString(context.contentResolver, "android_id", "dev-42")
        val activity = start(AboutToolSetActivity::class.java)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val logo = activity.findViewById<View>(R.id.logo)!!
        // Nine taps copy nothing; only the tenth puts the id on the clipboard and toasts it.
        repeat(9) { click(logo) }
        assertFalse(clipboard.hasPrimaryClip())
        click(logo)
        assertEquals("dev-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制到粘贴板：dev-42", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun policyPagesShowTitleLoadContentAndGoBack() {
        val extras = mapOf("TITLE" to "隐私政策", "CONTENT" to AppUrls.privacyPolicyUrl)
        // Both policy page types must show the TITLE extra and load the CONTENT URL into their
        // WebView.
        for (type in listOf(PolicyToolsSetActivity::class.java, PolicyDefaultToolsSetActivity::class.java)) {
            val activity = start(type, extras)
            assertEquals("隐私政策", activity.findViewById<TextView>(R.id.titleTv)!!.text.toString())
            assertEquals(AppUrls.privacyPolicyUrl, shadowOf(activity.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
            click(activity.findViewById(R.id.backIv)!!)
            assertTrue(activity.isFinishing)
        }
        // PolicyToolsSetActivity shows the title in headerTv as well as in titleTv.
        val page = start(PolicyToolsSetActivity::class.java, extras)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.headerTv)!!.text.toString())
    }

    @Test
    fun feedbackEntriesOpenTheFeedbackPage() {
        // Each of the three fragments has its own feedbackTv, and each one must open the feedback
        // page.
        for (fragment in listOf(FragmentShareLink(), FragmentAbout(), FragmentFeedBackSetting())) {
            val activity = host(fragment)
            click(fragment.requireView().findViewById<View>(R.id.feedbackTv)!!)
            assertOpened(activity, FeedBackSettingActivity::class.java)
        }
    }

    @Test
    fun settingPagesBackClosesTheirScreen() {
        val fragment = FragmentFeedBackSetting()
        val activity = host(fragment)
        click(fragment.requireView().findViewById<View>(R.id.backIv)!!)
        assertTrue(activity.isFinishing)
        val setting4 = start(Setting4Activity::class.java)
        click(setting4.findViewById<View>(R.id.backIv)!!)
        assertTrue(setting4.isFinishing)
    }
}
