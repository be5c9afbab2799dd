/*
 * Exercises the storage browser against files created under external storage. start waits until
 * the loading dialog shown during the scan is dismissed, and only then is the list populated. The
 * count label reads "(selected/total)". Row clicks toggle selection, and delete runs
 * asynchronously, ending in a success toast that the tests poll for. Select-all, the empty state,
 * the image tab and the close and back buttons are covered as well.
 */
package com.ralrobex.scanlibrary.img

import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.scan.ImageVideoFragment
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.mediaFile

@RunWith(RobolectricTestRunner::class)
class SDSourcesActivityTest {
    private val root get() = Environment.getExternalStorageDirectory()

    /** Starts the screen and waits for the storage scan to reach the list. */
    private fun start(): SDSourcesActivity {
        val screen = Robolectric.buildActivity(SDSourcesActivity::class.java).setup().get()
        val loading = ShadowDialog.getLatestDialog()
        // The scan finishes off the test thread, so idleUntil keeps idling until the dialog taken
        // right after launch stops showing.
        idleUntil { !loading.isShowing }
        return screen
    }

    private val SDSourcesActivity.count get() = findViewById<TextView>(R.id.count_text).text.toString()

    /**
     * Looks up a visible row by its media_name text and fails with NoSuchElementException when no
     * bound row has that name.
     */
    private fun SDSourcesActivity.row(name: String): View {
        val list = findViewById<RecyclerView>(R.id.media_list)
        // The RecyclerView creates no child views until it is measured and laid out, so it is
        // given a 1080 by 1920 frame first.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.media_name).text == name }
    }

    @Test
    fun listsTheImagesAndVideosOfStorageCountsTheSelectionAndDeletesIt() {
        // Four files go in, but the count reads (0/3): the text file is not listed, while the png
        // two folders deep is.
        val photo = mediaFile(root, "DCIM/a.jpg")
        mediaFile(root, "Movies/b.mp4")
        mediaFile(root, "Pictures/deep/c.png")
        mediaFile(root, "Download/notes.txt")
        val screen = start()
        assertEquals("(0/3)", screen.count)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.empty_view).visibility)
        screen.findViewById<View>(R.id.delete_button).performClick()
        // Delete with nothing selected only toasts and removes nothing.
        assertEquals("请至少选中一个文件", ShadowToast.getTextOfLatestToast())

        // A row click toggles its selection, so b.mp4 tapped twice ends unselected, leaving 1 of
        // 3.
        screen.row("a.jpg").performClick()
        screen.row("b.mp4").performClick()
        screen.row("b.mp4").performClick()
        assertEquals("(1/3)", screen.count)

        screen.findViewById<View>(R.id.delete_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertFalse(photo.exists())
        // Deleting also drops the row from the adapter, so 3 rows become 2.
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.media_list).adapter!!.itemCount)
    }

    @Test
    fun selectAllThenDeleteRemovesEveryFile() {
        val files = listOf("DCIM/a.jpg", "Movies/b.mp4", "Pictures/c.png").map { mediaFile(root, it) }
        val screen = start()
        screen.findViewById<View>(R.id.select_all_button).performClick()
        assertEquals("(3/3)", screen.count)
        screen.findViewById<View>(R.id.delete_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertTrue(files.none { it.exists() })
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.media_list).adapter!!.itemCount)
    }

    @Test
    fun anEmptyStorageShowsTheEmptyView() {
        val screen = start()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.empty_view).visibility)
        assertEquals("(0/0)", screen.count)
    }

    @Test
    fun theImageTabShowsTheListAndCloseAndBackFinish() {
        // Before tapping the image tab, the test hides its fragment, clears currentTabName and
        // blackens the tab text, so each effect of the tap can be seen: the name returns, the
        // fragment shows again, the tab turns white and the video tab turns grey.
        val screen = start()
        val tab = screen.findViewById<TextView>(R.id.image_tab)
        val list = ImageVideoFragment.currentTabFragment()!!
        screen.supportFragmentManager.beginTransaction().hide(list).commitNow()
        screen.currentTabName = ""
        tab.setTextColor(Color.BLACK)
        tab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ImageVideoFragment", screen.currentTabName)
        assertTrue(list.isVisible)
        assertEquals(Color.WHITE, tab.currentTextColor)
        assertEquals(Color.parseColor("#979797"), screen.findViewById<TextView>(R.id.video_tab).currentTextColor)
        screen.findViewById<View>(R.id.close_button).performClick()
        assertTrue(screen.isFinishing)
        // Back is checked on a second fresh screen, because the first has already finished.
        start().apply { findViewById<View>(R.id.back).performClick() }.let { assertTrue(it.isFinishing) }
    }
}
