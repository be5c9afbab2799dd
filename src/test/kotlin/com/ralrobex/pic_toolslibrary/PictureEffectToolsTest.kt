/*
 * Exercises the picture effect screens with Robolectric's native graphics, so bitmaps are really
 * drawn and their pixels can be read back. Most tests first press the action with no picture and
 * expect the error alert. They then hand the screen a generated picture through pickWith and
 * capture the bitmap it saves with savedBy. Checks use pixel values: exact colours in flat areas,
 * equal channels for greys, and counts or ranges where drawing details such as fonts and blending
 * vary.
 */
package com.ralrobex.pic_toolslibrary

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alert
import android.view.ViewGroup
import androidx.core.view.children
import helper.ImageSaver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.alert
import testing.click
import testing.idleMain
import testing.photo
import testing.pickColour
import testing.pickWith
import testing.savedBy
import kotlin.math.abs

/** The picture effect tools: text on picture, mosaic, sketch, black-and-white, low-poly, hide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PictureEffectToolsTest {
    /**
     * Builds the screen from an explicit intent naming its own class. The looper is then drained
     * so that start-up work posted during creation has run.
     */
    private fun <T : Activity> start(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(ApplicationProvider.getApplicationContext(), type)).setup().get().also { idleMain() }

    /**
     * Copies every pixel row by row with stride equal to the width, so index = y * width + x. For
     * example, pixel (3, 2) of a 360-wide bitmap is at 723.
     */
    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    /** No image: the error-coloured 温馨提示/请先选择图片 alert, and no saving starts. */
    private fun assertNoImageAlert(activity: Activity) {
        assertEquals(listOf("温馨提示", "请先选择图片"), activity.alert())
        // Alerter banners are attached as children of the window's decor view, and the last one is
        // the newest.
        val banner = (activity.window.decorView as ViewGroup).children.filterIsInstance<Alert>().last()
        // The background must equal the app's error colour resource, which tells this banner apart
        // from the success alert.
        assertEquals(ContextCompat.getColor(activity, R.color.error), (banner.background as ColorDrawable).color)
        // No dialog at all means no saving step was started.
        assertNull(ShadowDialog.getLatestDialog())
    }

    /**
     * Columns 0 to 179 are pure blue and the rest a darker blue, so pixel (5, 5) sits in the
     * pure-blue part.
     */
    private val blueHalves = { x: Int, _: Int -> if (x < 180) Color.BLUE else Color.rgb(0, 0, 160) }

    @Test
    fun textNeedsATextThenAPictureAndBackCloses() {
        val activity = start(PictureTextActivity::class.java)
        activity.click(R.id.generateBtn)
        // Empty text is checked before the picture: the error appears on the input layout, and the
        // alert only follows once text is present.
        assertEquals("请输入文字内容", activity.findViewById<TextInputLayout>(R.id.textInputLayout).error)
        activity.findViewById<EditText>(R.id.textInput).setText("AB")
        activity.click(R.id.generateBtn)
        assertNoImageAlert(activity)
        activity.click(R.id.backTv)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun textIsDrawnOnThePickedPictureInTheChosenColour() {
        val activity = start(PictureTextActivity::class.java)
        activity.pickWith(R.id.pickBtn, photo("text", 360, 200, blueHalves))
        assertNotNull(activity.findViewById<ImageView>(R.id.previewImage).drawable)
        activity.click(R.id.colorBtn)
        (ShadowDialog.getLatestDialog() as AlertDialog).pickColour(Color.YELLOW)
        // The colour chosen in the dialog is applied through posted work, so the looper is drained
        // before the swatch is read.
        idleMain()
        assertEquals(Color.YELLOW, (activity.findViewById<View>(R.id.colorPreview).background as ColorDrawable).color)
        activity.findViewById<EditText>(R.id.textInput).setText("AB")
        val saved = savedBy { activity.click(R.id.generateBtn) }
        // The saved result keeps the picked picture's own 360x200 size.
        assertEquals(listOf(360, 200), listOf(saved.width, saved.height))
        val all = pixels(saved)
        // Yellow has high red and green with low blue, which the blue picture never has, so more
        // than 50 such pixels can only come from the drawn text.
        assertTrue(all.count { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) < 80 } > 50) // the text
        assertEquals(Color.BLUE, saved.getPixel(5, 5)) // the picture around it
        // The progress dialog is closed again once the save has finished.
        assertFalse(ImageSaver.dialog.isShowing)
        assertEquals("保存成功", activity.alert()!![0])
    }

    @Test
    fun mosaicFillsBlocksWithTheirAverage() {
        val activity = start(ToolsPictureBlurActivity::class.java)
        activity.click(R.id.processBtn)
        assertNoImageAlert(activity)
        // 1-pixel black and white stripes: every 10x10 block (400/40) becomes one mid grey
        activity.pickWith(R.id.pickBtn, photo("stripes", 400, 400) { x, _ -> if (x % 2 == 0) Color.BLACK else Color.WHITE })
        val saved = savedBy { activity.click(R.id.processBtn) }
        assertEquals(400, saved.width)
        val grey = saved.getPixel(0, 0)
        // Black and white average to about 127.5, so a red value within 1 of 127 allows rounding
        // either way.
        assertTrue(abs(Color.red(grey) - 127) <= 1)
        // Index it maps to (it % 10, it / 10), covering the first 10x10 block; for example, 23
        // gives (3, 2). All 100 pixels must equal the corner grey.
        assertEquals(List(100) { grey }, List(100) { saved.getPixel(it % 10, it / 10) })
        assertEquals("保存成功", activity.alert()!![0])
    }

    @Test
    fun sketchKeepsEdgesAsStrokesOnWhite() {
        val activity = start(PictureSketchActivity::class.java)
        activity.click(R.id.sketchBtn)
        assertNoImageAlert(activity)
        activity.pickWith(R.id.pickBtn, photo("halves", 200, 200) { x, _ -> if (x < 100) Color.rgb(60, 60, 60) else Color.rgb(200, 200, 200) })
        val saved = savedBy { activity.click(R.id.sketchBtn) }
        assertEquals(Color.WHITE, saved.getPixel(20, 100)) // flat dark area
        assertEquals(Color.WHITE, saved.getPixel(180, 100)) // flat light area
        // Column 99 is the last dark column before the change at x = 100, where the stroke is
        // drawn.
        val edge = saved.getPixel(99, 100)
        // Equal channels below 200 mean a visible grey stroke, not colour.
        assertTrue(Color.red(edge) < 200 && Color.red(edge) == Color.green(edge) && Color.green(edge) == Color.blue(edge))
    }

    @Test
    fun blackAndWhiteSavesTheGreyPictureAndBackCloses() {
        val activity = start(PictureGreyActivity::class.java)
        activity.click(R.id.saveBtn)
        assertNoImageAlert(activity)
        activity.pickWith(R.id.pickBtn, photo("colours", 100, 50) { x, _ -> if (x < 50) Color.RED else Color.GREEN })
        val saved = savedBy { activity.click(R.id.saveBtn) }
        val (left, right) = saved.getPixel(10, 10) to saved.getPixel(90, 10)
        // Equal red, green and blue means both halves became grey.
        for (p in listOf(left, right)) assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p))
        assertTrue(Color.red(right) > Color.red(left)) // green is the brighter colour
        activity.click(R.id.backTv)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lowPolyShowsThePickedPictureAndBackCloses() {
        val activity = start(PictureLowPolyActivity::class.java)
        val uri = photo("lowpoly", 40, 40) { _, _ -> Color.RED }
        activity.pickWith(R.id.pickBtn, uri)
        // The screen keeps the picked URI itself, unchanged.
        assertEquals(uri, activity.pickedImage)
        assertNotNull(activity.findViewById<ImageView>(R.id.previewImage).drawable)
        activity.click(R.id.backTv)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun hideRunsOnceBothPicturesArePickedAndShowsEachOnItsBackground() {
        val activity = start(PictureHideActivity::class.java)
        // The surface picture is 100x100, with a white left half and a black right half.
        activity.pickWith(R.id.pickSurfaceBtn, photo("surface", 100, 100) { x, _ -> if (x < 50) Color.WHITE else Color.BLACK })
        activity.click(R.id.hideBtn)
        assertNull(ShadowDialog.getLatestDialog()) // the hidden picture is still missing
        // The hidden picture is 50x50, with a white top half and a black bottom half.
        activity.pickWith(R.id.pickHiddenBtn, photo("hidden", 50, 50) { _, y -> if (y < 25) Color.WHITE else Color.BLACK })
        val saved = savedBy { activity.click(R.id.hideBtn) }
        // Both readiness flags are cleared once the run is done.
        assertFalse(activity.imageLoaded || activity.actionReady)
        // Composites the saved pixel over a solid background of the given value using its alpha:
        // red * a + background * (1 - a). For example, red 0 with alpha 128 over white gives about
        // 127.
        fun over(background: Int, x: Int, y: Int): Int {
            val p = saved.getPixel(x, y)
            val a = Color.alpha(p) / 255f
            return (Color.red(p) * a + background * (1 - a)).toInt()
        }
        // over white: the surface's halves (light, lighter); over black: the hidden picture's halves
        assertTrue(over(255, 20, 80) > 245 && over(255, 80, 80) in 110..145)
        // Over black, the hidden picture's white top shows as a mid grey, and (20, 80) lies where
        // it is black, so the result stays near 0.
        assertTrue(over(0, 20, 20) in 110..145 && over(0, 20, 80) < 10)
        activity.click(R.id.backTv)
        assertTrue(activity.isFinishing)
    }
}
