/*
 * Tests the text watermark screen by feeding it a real PNG through its picker result and reading
 * back the bitmap in the preview ImageView. Every text change, button press or seek bar change
 * must give a preview that differs from the one before it, compared with Bitmap.sameAs. The
 * activity is built in a field initialiser, so JUnit's new instance per test gives every test a
 * fresh screen. Saving finishes off the main thread, so the save test polls the recorded media
 * scan paths. It then calls the scan listener on a worker thread and drains the looper to see the
 * dialog close and the alert appear.
 */
package com.ralrobex.pic_toolslibrary

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import app.tools.MediaScanListener
import com.google.android.material.textfield.TextInputLayout
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alert
import helper.ImageSaver
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File

/** Text watermark: pick, live preview from text, spacing, size, opacity and rotation, the empty-text error, save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsWaterMarkActivityTest {
    private val activity = Robolectric.buildActivity(ToolsWaterMarkActivity::class.java).setup().get()
    private val input: EditText = activity.findViewById(R.id.water_input)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast throws if the preview holds anything other than a BitmapDrawable.
     */
    private fun preview() = (activity.findViewById<ImageView>(R.id.water_preview).drawable as BitmapDrawable).bitmap

    private fun pick(): Bitmap {
        // A solid 200x150 picture saved as lossless PNG, so decoding returns the same pixels.
        val image = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }
        val file = File(activity.cacheDir, "photo.png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        activity.findViewById<View>(R.id.water_pick).performClick()
        // Answers the screen's picker request with the file URI as result data, as the system
        // picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        return activity.sourceBitmap
    }

    @Test
    fun pickedImageIsMarkedAndEveryControlRedrawsTheMark() {
        val source = pick()
        assertEquals(listOf(200, 150), listOf(source.width, source.height))
        // With no text yet, the preview is the unmarked source.
        assertTrue(preview().sameAs(source))
        input.setText("灵慧")
        // The preview is read without draining the looper, so the mark is redrawn inside setText's
        // text change handling.
        var last = preview()
        assertFalse(last.sameAs(source))
        assertEquals(listOf(200, 150), listOf(last.width, last.height))
        // Requires a new preview after one change, then makes it the baseline so that each control
        // is checked on its own.
        fun changes(action: () -> Unit) {
            action()
            idle()
            assertFalse(preview().sameAs(last))
            last = preview()
        }
        changes { activity.findViewById<View>(R.id.b3).performClick() }
        // Setting progress in code must trigger the same redraw as dragging the bar.
        listOf(R.id.water_size to 60, R.id.water_opacity to 40, R.id.water_rotation to 90).forEach { (bar, value) ->
            changes { activity.findViewById<DiscreteSeekBar>(bar).progress = value }
        }
        // The spacing button appended two line breaks to the stored text.
        assertEquals("灵慧\n\n", activity.text)
        // The opacity is held as a Double, so it is compared with 40.0.
        assertEquals(listOf(60, 40.0, 90), activity.config!!.let { listOf(it.size, it.style.alpha, it.rotation) })
    }

    @Test
    fun colourDialogsOkRecoloursTheMarkAndBackCloses() {
        pick()
        input.setText("灵慧")
        val before = preview()
        activity.findViewById<View>(R.id.water_color).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Depth-first search of the dialog's views for the swatch whose content description is the
        // ARGB hex of opaque green. It returns null if no view matches.
        fun find(v: View): View? = if (v.contentDescription == "#FF00FF00") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Color.GREEN, activity.color)
        // The colour button's card background shows the chosen colour.
        assertEquals(Color.GREEN, activity.findViewById<CardView>(R.id.water_color).cardBackgroundColor.defaultColor)
        assertFalse(preview().sameAs(before))
        activity.findViewById<View>(R.id.water_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyTextShowsItsErrorAndTheUnmarkedImage() {
        val source = pick()
        input.setText("水印")
        // Clearing text that was set before is what triggers the empty-text path.
        input.setText("")
        val layout = activity.findViewById<TextInputLayout>(R.id.water_input_layout)
        assertEquals(activity.getString(R.string.please_input_shuiying), layout.error.toString())
        assertTrue(preview().sameAs(source))
        activity.findViewById<DiscreteSeekBar>(R.id.water_size).progress = 70
        // While the text is empty, changing a control still leaves the preview unmarked.
        assertTrue(preview().sameAs(source))
    }

    @Test
    fun saveWritesThePreviewAsPngUnderPicwaterAndAlertsWithThePath() {
        pick()
        input.setText("灵慧")
        activity.findViewById<View>(R.id.water_save).performClick()
        // The progress dialog is open right after the click, before the save completes.
        assertTrue(ImageSaver.dialog.isShowing)
        // Polls every 20 ms for up to 10 seconds until a scan request records the written path.
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowMediaScannerConnection.getSavedPaths().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val path = ShadowMediaScannerConnection.getSavedPaths().single()
        // The name is Image- followed by three two-digit groups and .png. The path itself is the
        // failure message.
        assertTrue(path, path.matches(Regex(".*/tools/picwater/Image-\\d\\d-\\d\\d-\\d\\d\\.png")))
        // The written PNG decodes to exactly the preview's pixels.
        assertTrue(BitmapFactory.decodeFile(path).sameAs(preview()))
        // the scanner stand-in never reports back, so its callback is called as the system would: off the main thread
        Thread { MediaScanListener(activity, path).onScanCompleted(path, Uri.fromFile(File(path))) }.apply { start(); join() }
        // The listener's UI work is posted to the main looper, and draining it closes the dialog
        // and shows the alert.
        idle()
        assertFalse(ImageSaver.dialog.isShowing)
        val decor = activity.window.decorView as ViewGroup
        // The newest Alerter banner among the decor view's children.
        val alert = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<Alert>().last()
        assertEquals(listOf("保存成功", "已保存到：$path"), listOf(alert.title.text.toString(), alert.text.text.toString()))
    }
}
