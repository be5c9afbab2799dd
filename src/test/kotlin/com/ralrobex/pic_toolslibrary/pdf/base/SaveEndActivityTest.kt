/*
 * Checks, under Robolectric with native graphics, that the save-end screen opened with an image
 * path shows a downsampled copy of that picture, writes the same copy when save is tapped, reports
 * the result in an alert and closes on back.
 */
package com.ralrobex.pic_toolslibrary.pdf.base

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.alert
import testing.click
import testing.idleMain
import testing.photo
import testing.savedBy

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveEndActivityTest {
    @Test
    fun saveShowsThePictureSampledToFitThenSavesItAndBackCloses() {
        // A 1000x800 picture, red left of x=500 and blue from there on, so sampled pixels show
        // which half they came from.
        val path = photo("result", 1000, 800) { x, _ -> if (x < 500) Color.RED else Color.BLUE }.path!!
        val intent = Intent(ApplicationProvider.getApplicationContext(), SaveEndActivity::class.java).putExtra("imagePath", path)
        // idleMain runs after setup so the checks below see the picture once it has loaded.
        val activity = Robolectric.buildActivity(SaveEndActivity::class.java, intent).setup().get().also { idleMain() }
        // savedBy returns the bitmap written while its block runs, here the tap on the save
        // button.
        val saved = savedBy { activity.click(R.id.saveBtn) }
        // the 200x200 view: halves of 500x400 still cover it at 1 and 2, not at 4, so 1/4 of the size
        val shown = (activity.findViewById<ImageView>(R.id.imageView).drawable as BitmapDrawable).bitmap
        assertEquals(listOf(250, 200), listOf(shown.width, shown.height))
        // The saved file has the same reduced size as the shown bitmap, not the 1000x800 source.
        assertEquals(listOf(250, 200), listOf(saved.width, saved.height))
        // At quarter scale x 10 maps back to source x 40 and x 240 to x 960, one on each side of
        // the colour split.
        assertEquals(listOf(Color.RED, Color.BLUE), listOf(saved.getPixel(10, 10), saved.getPixel(240, 10)))
        // The alert's first text entry is compared with the save-success message.
        assertEquals("保存成功", activity.alert()!![0])
        activity.click(R.id.backTv)
        assertTrue(activity.isFinishing)
    }
}
