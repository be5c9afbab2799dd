/*
 * Drives the image compress screen under Robolectric with native graphics. A property builds a new
 * activity for each test. pick writes a random-pixel PNG to the cache and returns it as the
 * picker's result, and compress sets the quality bar and taps start. Results are read from
 * compressedFile, the size text, the newest alert added to the decor view and the folder intent
 * started afterwards.
 */
package com.ralrobex.pic_toolslibrary

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alert
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.random.Random

/** Image compress: the pick, the JPEG at the original size and the chosen quality, its preview, size, alert and folder. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PCCompressActivityTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets its own
     * newly set-up activity.
     */
    private val activity = Robolectric.buildActivity(PCCompressActivity::class.java).setup().get()

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun alert(): Alert {
        val decor = activity.window.decorView as ViewGroup
        // Alerts are views added to the decor view; last() takes the newest one when more than one
        // has been shown.
        return (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<Alert>().last()
    }

    private fun pick(width: Int, height: Int) {
        // The fixed seed 7 gives the same noise on every run, and noise compresses poorly, so a
        // change in quality shows up in the file size.
        val random = Random(7)
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The alpha is forced to opaque, and nextInt(0xFFFFFF) supplies an RGB part below
        // 0xFFFFFF.
        for (x in 0 until width) for (y in 0 until height) image.setPixel(x, y, 0xFF000000.toInt() or random.nextInt(0xFFFFFF))
        val file = File(activity.cacheDir, "picked.png").apply { outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        click(R.id.compress_pick)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The picker intent is answered with the file's URI, as a gallery would answer it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutAnImageTheAlertAsksForOne() {
        click(R.id.compress_start)
        assertEquals("温馨提示", alert().title.text.toString())
        assertEquals("请先选择图片", alert().text.text.toString())
    }

    @Test
    fun compressWritesAJpegAtTheOriginalSizeSmallerAtLowerQualityAndOpensItsFolder() {
        // This is the folder the activity saves into, under its files directory.
        val folder = Uri.fromFile(File(activity.filesDir.absolutePath + "/toolsbox/compress/"))
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(folder, "image/*")
        // A viewer is registered for the folder's VIEW intent so that resolving that intent finds
        // an activity.
        shadowOf(activity.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "viewer.Gallery" }
        })
        pick(120, 90)
        val quality = activity.findViewById<SeekBar>(R.id.compress_quality)
        fun compress(q: Int): Long {
            quality.progress = q
            click(R.id.compress_start)
            // This is the output file's length in bytes after this run of the compression.
            return activity.compressedFile.length()
        }
        val high = compress(95)
        val out = activity.compressedFile
        // The output keeps the source file's name and is placed under toolsbox/compress in the
        // files directory.
        assertEquals(File(activity.filesDir, "toolsbox/compress/" + activity.sourceFile.name), out)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(out.absolutePath, options)
        // inJustDecodeBounds reads only the header, which shows that the JPEG keeps the source's
        // 120x90 size.
        assertEquals(listOf(120, 90, "image/jpeg"), listOf(options.outWidth, options.outHeight, options.outMimeType))
        // The size text is built with the activity's own formatSize applied to the byte count.
        assertEquals("Size : " + activity.formatSize(high), activity.findViewById<TextView>(R.id.compress_size).text.toString())
        assertEquals("压缩成功", alert().title.text.toString())
        assertEquals("已保存到：" + out.absolutePath, alert().text.text.toString())
        val opened = shadowOf(activity).nextStartedActivity
        // After saving, the activity opens the folder it wrote to.
        assertEquals(folder, opened.data)
        // On the same picked image, quality 10 must produce a smaller file than quality 95.
        assertTrue(compress(10) < high)
    }

    @Test
    fun backCloses() {
        click(R.id.compress_back)
        assertTrue(activity.isFinishing)
    }
}
