/*
 * Checks the album screen that browses image files from the DCIM Camera folder by horizontal
 * flings, deletes the shown photo and falls back to the one before it, reloads the list when it
 * comes back to the front, and closes with a toast when no photo is left.
 */
package com.ralrobex.scanlibrary.camera

import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.mediaFile
import testing.shownModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NewAlbumActivityTest {
    /**
     * A getter, so the folder is resolved again within each test's environment.
     */
    private val camera get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")

    private fun start() = Robolectric.buildActivity(NewAlbumActivity::class.java).setup().get()

    private fun NewAlbumActivity.shown() = shownModel(findViewById<ImageView>(R.id.imageView))

    /** A horizontal fling of [dx] pixels on the screen. */
    private fun NewAlbumActivity.fling(dx: Float) {
        // All three events share one down time; moving dx pixels within 20 ms reads as a fast
        // fling.
        val t = SystemClock.uptimeMillis()
        // Sent straight to the activity's onTouchEvent, so its gesture handling sees them without
        // view dispatch.
        onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500f, 500f, 0))
        onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500f + dx / 2, 500f, 0))
        onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500f + dx, 500f, 0))
    }

    @Test
    fun flingsBrowseThePhotosOldestFirstAndStopAtTheEnds() {
        // a, made with 20, is shown before b, made with 10; the .txt file is never shown.
        val (a, b) = listOf(mediaFile(camera, "a.jpg", 20), mediaFile(camera, "b.png", 10))
        mediaFile(camera, "notes.txt")
        val album = start()
        assertEquals(a.path, album.shown())
        // A negative dx, right to left, moves to the next photo; a positive one moves back.
        album.fling(-400f)
        assertEquals(b.path, album.shown())
        // A fling past the last photo stays on it.
        album.fling(-400f)
        assertEquals(b.path, album.shown())
        album.fling(400f)
        assertEquals(a.path, album.shown())
    }

    @Test
    fun deleteRemovesTheFileShowsThePreviousAndClosesWhenNoneIsLeft() {
        val (a, b) = listOf(mediaFile(camera, "a.jpg", 20), mediaFile(camera, "b.jpg", 10))
        val album = start()
        album.fling(-400f)
        val delete = album.findViewById<ImageView>(R.id.delete_btn)
        // Deleting b removes the file and shows a, the photo before it.
        delete.performClick()
        assertFalse(b.exists())
        assertEquals(a.path, album.shown())
        assertFalse(album.isFinishing)
        delete.performClick()
        assertFalse(a.exists())
        assertEquals("没有照片了！", ShadowToast.getTextOfLatestToast())
        assertTrue(album.isFinishing)
    }

    @Test
    fun photosDeletedElsewhereWhileAwayShowTheLastOneLeftOnReturn() {
        val (a, b) = listOf(mediaFile(camera, "a.jpg", 20), mediaFile(camera, "b.jpg", 10))
        val controller = Robolectric.buildActivity(NewAlbumActivity::class.java).setup()
        controller.get().fling(-400f)
        // Files deleted while the screen is stopped are noticed when it resumes.
        controller.pause().stop()
        b.delete()
        controller.restart().start().resume()
        assertEquals(a.path, controller.get().shown())
        controller.pause().stop()
        a.delete()
        controller.restart().start().resume()
        // Once the folder is empty, the resume closes the screen.
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun anEmptyAlbumSaysSoAndCloses() {
        // The folder exists but holds no files.
        camera.mkdirs()
        assertTrue(start().isFinishing)
        assertEquals("没有照片了！", ShadowToast.getTextOfLatestToast())
    }
}
