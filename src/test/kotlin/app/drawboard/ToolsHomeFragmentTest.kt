/*
 * Uses a Compose test rule on the launcher to reach tab 1 and checks the activity each tile
 * starts. The tiles are Compose nodes found by their text, and the settings gear is found by its
 * content description. Each click takes one started intent, so tiles are checked one at a time.
 */
package app.drawboard

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import cn.hzw.doodledemo.ScanMenuActivity
import com.base.toolslibrary.activity.CompassActivity
import com.base.toolslibrary.activity.EatActivity
import com.base.toolslibrary.activity.HuiLvConversionXinActivity
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.pic_toolslibrary.PictureGreyActivity
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.shared.preferences.GlobalPreferenceManager
import com.valbelix.setting.SettSet2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools home, tab 1 of the launcher: the gear and each tile open their screens. */
@RunWith(RobolectricTestRunner::class)
class ToolsHomeFragmentTest {
    @get:Rule
    val rule = createAndroidComposeRule<ScanMenuActivity>()

    @Test
    fun gearAndTilesOpenTheirScreens() {
        // The tab bar is a plain view, so it is clicked on the UI thread; waitForIdle lets the
        // Compose page appear before its nodes are searched.
        rule.runOnUiThread { rule.activity.findViewById<View>(R.id.navigation_tab_1).performClick() }
        rule.waitForIdle()
        fun started(): Intent = shadowOf(rule.activity).nextStartedActivity
        fun open(text: String): Intent {
            // performScrollTo brings tiles lower in the list into view before each click.
            rule.onNodeWithText(text).performScrollTo().performClick()
            return started()
        }
        rule.onNodeWithContentDescription("设置").performClick()
        assertEquals(SettSet2Activity::class.java.name, started().component!!.className)
        assertEquals(PictureLowPolyActivity::class.java.name, open("特效图").component!!.className)
        assertEquals(CompassActivity::class.java.name, open("指南针").component!!.className)
        assertEquals(HuiLvConversionXinActivity::class.java.name, open("汇率换算").component!!.className)
        assertEquals(ToolsPictureBlurActivity::class.java.name, open("马赛克").component!!.className)
        assertEquals(PictureGreyActivity::class.java.name, open("黑白上色").component!!.className)
        // The bank-card tile sends viewFromType 19 and scan_status true, and opening it leaves the
        // global preference manager initialised.
        open("银行卡识别").let {
            assertEquals(NewCameraMagnifygActivity::class.java.name, it.component!!.className)
            assertEquals(19, it.getIntExtra("viewFromType", 0))
            assertTrue(it.getBooleanExtra("scan_status", false))
            assertTrue(GlobalPreferenceManager.isInitialized())
        }
        // The random-number tile passes its page address under KEY to EatActivity.
        open("随机数生成").let {
            assertEquals(EatActivity::class.java.name, it.component!!.className)
            assertEquals("https://ol.woobx.cn/tool/random-number", it.getStringExtra("KEY"))
        }
    }
}
