/*
 * Checks the image detail screen, which is opened with a "path" extra and shows that file in
 * detail_image. Delete removes the file, toasts success and finishes. Keep and back also finish,
 * but leave the file in place and show no toast. Test files are made with mediaFile inside the app
 * cache directory.
 */
package com.ralrobex.scanlibrary.img

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.mediaFile
import testing.shownModel

@RunWith(RobolectricTestRunner::class)
class ImgDetailsActivityTest {
    private val dir get() = ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir

    private fun start(path: String) = Robolectric.buildActivity(ImgDetailsActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ImgDetailsActivity::class.java).putExtra("path", path)).setup().get()

    @Test
    fun deleteRemovesTheShownImageAndCloses() {
        val image = mediaFile(dir, "a.jpg")
        val screen = start(image.path)
        assertEquals(image.path, shownModel(screen.findViewById<ImageView>(R.id.detail_image)))
        screen.findViewById<View>(R.id.delete_image).performClick()
        assertFalse(image.exists())
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun keepAndBackCloseAndKeepTheFile() {
        val image = mediaFile(dir, "a.jpg")
        // The same file is opened once for each button, so its survival at the end shows that
        // neither keep nor back deletes it.
        for (button in listOf(R.id.keep_image, R.id.back)) {
            val screen = start(image.path)
            screen.findViewById<View>(button).performClick()
            assertTrue(screen.isFinishing)
        }
        assertTrue(image.exists())
        // Neither button raises any toast, not even a neutral one.
        assertNull(ShadowToast.getLatestToast())
    }
}
