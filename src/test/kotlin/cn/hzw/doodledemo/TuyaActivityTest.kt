/*
 * Starts the colouring screen in each of its two modes with the title and mode extras the drawing
 * hub sends. It checks that the title and tiles are really drawn, and checks the intent each tile
 * starts. A separate test covers the web page screen's URL loading and closing.
 */
package cn.hzw.doodledemo

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.Leenah.coloringbook.CategoryItemsActivity
import com.example.coloring_book.activity.OffLineTypeActivity
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The colouring hub, opened by the drawing hub's tiles with title and mode; and the plain web page. */
@RunWith(RobolectricTestRunner::class)
class TuyaActivityTest {
    /**
     * Builds the activity through setup, so its views are laid out and their sizes can be checked.
     */
    private fun start(title: String, mode: String) = Robolectric.buildActivity(TuyaActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), TuyaActivity::class.java).putExtra("title", title).putExtra("mode", mode)).setup().get()

    /** Shown in the window with a size: a blank page fails here, though its views still take clicks. */
    private fun assertShown(view: View) = assertTrue(view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()))

    @Test
    fun categoryModeShowsTheCategoriesAndEachOpensItsCode() {
        val activity = start("分类涂鸦", "category")
        assertEquals("分类涂鸦", activity.findViewById<TextView>(R.id.tv_title).text)
        listOf(R.id.tv_title, R.id.scanToolsSetting).forEach { assertShown(activity.findViewById(it)) }
        // Each mode hides one block, mFltyLL here and mLxtyLL in offline mode, while its own tiles
        // stay drawn.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mFltyLL).visibility)
        // Codes run from 1 to 6 in tile order and reach CategoryItemsActivity as code; the default
        // of -1 makes a missing extra fail.
        mapOf(R.id.offlineFlowerModule to 1, R.id.offlineCartoonModule to 2, R.id.offlineAnimalModule to 3,
            R.id.offlineFoodModule to 4, R.id.offlineTrafficModule to 5, R.id.offlineNatureModule to 6).forEach { (tile, code) ->
            assertShown(activity.findViewById(tile))
            activity.findViewById<View>(tile).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(CategoryItemsActivity::class.java.name, intent.component!!.className)
            assertEquals(code, intent.getIntExtra("code", -1))
        }
        activity.findViewById<View>(R.id.scanToolsSetting).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineModeShowsTheGraffitiKinds() {
        val activity = start("离线涂鸦", "offline")
        assertEquals("离线涂鸦", activity.findViewById<TextView>(R.id.tv_title).text)
        assertShown(activity.findViewById(R.id.tv_title))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mLxtyLL).visibility)
        // Offline tiles send their kind to OffLineTypeActivity as a classify string rather than a
        // number.
        mapOf(R.id.graffitiFruitModule to "水果", R.id.graffitiLetterModule to "字母", R.id.graffitiNumberModule to "数字",
            R.id.mManchaluoClick to "曼茶罗").forEach { (tile, kind) ->
            assertShown(activity.findViewById(tile))
            activity.findViewById<View>(tile).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(OffLineTypeActivity::class.java.name, intent.component!!.className)
            assertEquals(kind, intent.getStringExtra("classify"))
        }
    }

    @Test
    fun webPageLoadsItsUrlAndCloses() {
        val url = "https://example.org/page"
        val activity = Robolectric.buildActivity(NewWebViewActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NewWebViewActivity::class.java).putExtra("url", url)).setup().get()
        // The shadow WebView records the last URL passed to it, so the test can read what the
        // activity loaded from its url extra.
        assertEquals(url, shadowOf(activity.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        activity.findViewById<View>(R.id.jieqifinish).performClick()
        assertTrue(activity.isFinishing)
    }
}
