/*
 * Clicks the three links of Setting4Activity and checks each started intent. The agreement and
 * privacy intents carry TITLE and CONTENT extras from AppUrls, and about opens
 * AboutToolSetActivity. The second test checks that a recreated screen and a second screen each
 * hold exactly one Setting4ToolFragment whose links still work.
 */
package settings

import android.os.Looper
import android.view.View
import com.hbsll.linghuixiaoyuandi.R
import com.valbelix.setting.AboutToolSetActivity
import com.valbelix.setting.PolicyToolsSetActivity
import com.valbelix.setting.Setting4Activity
import config.AppUrls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The fourth settings page's links served by app.clicks.PolicyClickListener, PrivacyPolicyClickListener and MenuClickListener. */
@RunWith(RobolectricTestRunner::class)
class Setting4LinksTest {
    @Test
    fun agreementPrivacyAndAboutOpenTheirPages() {
        // keptInstance is static state that outlives a test, so it is cleared first; otherwise a
        // fragment from an earlier test could be reused.
        Setting4ToolFragment.keptInstance = null
        val activity = Robolectric.buildActivity(Setting4Activity::class.java).setup().get()
        activity.requireViewById<View>(R.id.agreementTv).performClick()
        val agreement = shadowOf(activity).nextStartedActivity
        // For the agreement only the extras are checked, not the target class.
        assertEquals(listOf("用户协议", AppUrls.userAgreementUrl), listOf(agreement.getStringExtra("TITLE"), agreement.getStringExtra("CONTENT")))
        activity.requireViewById<View>(R.id.privacyTv).performClick()
        // The privacy page is started only after the looper is idled, so its start is posted
        // rather than run in the click.
        shadowOf(Looper.getMainLooper()).idle()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(PolicyToolsSetActivity::class.java.name, privacy.component!!.className)
        assertEquals(listOf("隐私政策", AppUrls.privacyPolicyUrl), listOf(privacy.getStringExtra("TITLE"), privacy.getStringExtra("CONTENT")))
        activity.requireViewById<View>(R.id.aboutTv).performClick()
        assertEquals(AboutToolSetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRecreatedOrSecondScreenHoldsOneWorkingPage() {
        Setting4ToolFragment.keptInstance = null
        val first = Robolectric.buildActivity(Setting4Activity::class.java).setup()
        val second = Robolectric.buildActivity(Setting4Activity::class.java).setup()
        // recreate destroys the first screen and builds it again while the second screen is alive,
        // the case where one kept fragment could be shared.
        first.recreate()
        for (activity in listOf(first.get(), second.get())) {
            // Exactly one fragment per screen, so neither restoration nor the kept instance adds
            // it twice.
            assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<Setting4ToolFragment>().size)
            activity.requireViewById<View>(R.id.aboutTv).performClick()
            assertEquals(AboutToolSetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
