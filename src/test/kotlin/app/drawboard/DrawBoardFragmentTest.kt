/*
 * Clicks each tile of the launcher's default tab and checks the intent it starts: the target class
 * and, where the tile sends them, its extras. The helper takes one started intent per click, so
 * tiles are clicked one at a time.
 */
package app.drawboard

import android.content.Intent
import android.os.Looper
import android.view.View
import cn.hzw.doodledemo.ScanMenuActivity
import cn.hzw.doodledemo.TuyaActivity
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.ToolsMainActivity
import com.base.toolslibrary.draw.Drawing3Activity
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.pic_toolslibrary.PictureGreyActivity
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawing hub, tab 2 of the launcher: each tile opens its screen with its extras. */
@RunWith(RobolectricTestRunner::class)
class DrawBoardFragmentTest {
    @Test
    fun eachTileOpensItsScreen() {
        // No tab click is needed because the launcher opens on tab 2; idling lets its fragment
        // attach its views.
        val activity = Robolectric.buildActivity(ScanMenuActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun open(id: Int): Intent {
            activity.findViewById<View>(id).performClick()
            // nextStartedActivity removes the intent it returns, so each tile is checked against
            // its own start and not an earlier one.
            return shadowOf(activity).nextStartedActivity
        }
        open(R.id.llFlty).let {
            assertEquals(TuyaActivity::class.java.name, it.component!!.className)
            assertEquals("分类涂鸦", it.getStringExtra("title"))
            assertEquals("category", it.getStringExtra("mode"))
        }
        open(R.id.llLxty).let {
            assertEquals(TuyaActivity::class.java.name, it.component!!.className)
            assertEquals("离线涂鸦", it.getStringExtra("title"))
            assertEquals("offline", it.getStringExtra("mode"))
        }
        assertEquals(ToolsPictureBlurActivity::class.java.name, open(R.id.tpdmhModule).component!!.className)
        // Both colouring tiles lead to PictureGreyActivity.
        assertEquals(PictureGreyActivity::class.java.name, open(R.id.blackWhiteColoringModule).component!!.className)
        assertEquals(PictureGreyActivity::class.java.name, open(R.id.blackWhiteColoringModuleTwo).component!!.className)
        assertEquals(ToolsMainActivity::class.java.name, open(R.id.llTpbj).component!!.className)
        // The two drawing tiles open the same activity and differ only in the value of the extra
        // they share.
        open(R.id.newDrawGthh).let {
            assertEquals(Drawing3Activity::class.java.name, it.component!!.className)
            assertEquals("跟踪", it.getStringExtra("标题"))
        }
        open(R.id.newDrawXzhh).let {
            assertEquals(Drawing3Activity::class.java.name, it.component!!.className)
            assertEquals("图形", it.getStringExtra("标题"))
        }
        // The magnifier tile sends 10 as viewFromType; the default of 0 makes a missing extra
        // fail.
        open(R.id.xstModule).let {
            assertEquals(NewCameraMagnifygActivity::class.java.name, it.component!!.className)
            assertEquals(10, it.getIntExtra("viewFromType", 0))
        }
    }
}
