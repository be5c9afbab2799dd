/*
 * Checks that the body-scan details screen shows the passed image path and turns a list of
 * recognition entries into a label line and an object line each, skipping entries whose root is
 * null or empty.
 */
package com.ralrobex.scanlibrary.camera

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.scanlibrary.bean.DiscernInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.shownModel

@RunWith(RobolectricTestRunner::class)
class BodyScanDetailsActivityTest {
    /**
     * Builds one DiscernInfoBean per pair, root first and keyword second, and passes them as an
     * ArrayList extra with a fixed image path.
     */
    private fun start(vararg entries: Pair<String?, String?>): BodyScanDetailsActivity {
        val list = ArrayList(entries.map { (r, k) -> DiscernInfoBean().apply { root = r; keyword = k } })
        val intent = Intent(ApplicationProvider.getApplicationContext(), BodyScanDetailsActivity::class.java)
            .putExtra("scanInfo", list).putExtra("imageUrl", "/sdcard/scan.jpg")
        return Robolectric.buildActivity(BodyScanDetailsActivity::class.java, intent).setup().get()
    }

    /**
     * The whole tag text, read as a plain string.
     */
    private val BodyScanDetailsActivity.tags get() = findViewById<TextView>(R.id.tag_text).text.toString()

    @Test
    fun showsTheImageAndOneLinePairPerEntryWithARootAndBackCloses() {
        val screen = start("动物-猫" to "英国短毛猫", "" to "无标签", "植物-花" to "玫瑰")
        // shownModel gives what the image view was asked to load, which must be the path from the
        // intent.
        assertEquals("/sdcard/scan.jpg", shownModel(screen.findViewById<ImageView>(R.id.scan_image)))
        // The middle entry has an empty root and is left out, so only two pairs appear, each
        // followed by a blank line.
        assertEquals("识别标签：动物-猫\n识别物体：英国短毛猫\n\n识别标签：植物-花\n识别物体：玫瑰\n\n", screen.tags)
        screen.findViewById<TextView>(R.id.back_button).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun noEntryWithARootShowsTheFallback() {
        // Null and empty roots both count as missing, and an empty list gives the same fallback
        // text.
        assertEquals("暂无识别到相关标签与物体信息", start(null to "猫", "" to "狗").tags)
        assertEquals("暂无识别到相关标签与物体信息", start().tags)
    }
}
