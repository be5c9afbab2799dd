/*
 * Pixelates the picked picture. It decodes the image, cuts it into square blocks and fills each
 * block with the block's average RGB. The result is saved on the calling thread through
 * `SaveBitmapTask`.
 */
package app.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.tasks.SaveBitmapTask
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity

/**
 * The mosaic work BlurPictureClickListener starts on a thread ([kind] 1): the picked picture is
 * cut into square blocks, each filled with its average colour, and saved.
 */
class MosaicWorker(val activity: ToolsPictureBlurActivity, val kind: Int) : Runnable {
    override fun run() {
        val source = activity.contentResolver.openInputStream(activity.imageUri!!)!!.use { BitmapFactory.decodeStream(it) }
        val (w, h) = source.width to source.height
        val pixels = IntArray(w * h).also { source.getPixels(it, 0, w, 0, 0, w, h) }
        // The block side is about 1/40 of the longer side: a 1200×800 image gets 30 px blocks.
        // Images under 40 px on their longer side would give 0, so the side is raised to 1.
        val block = maxOf(1, maxOf(w, h) / 40)
        for (top in 0 until h step block) for (left in 0 until w step block) {
            // Blocks at the right and bottom edges are clipped: with width 1000 and a 30 px block,
            // the last column starts at 990 and is 10 px wide.
            val (ys, xs) = (top until minOf(top + block, h)) to (left until minOf(left + block, w))
            var (r, g, b) = Triple(0, 0, 0)
            for (y in ys) for (x in xs) pixels[y * w + x].let { r += Color.red(it); g += Color.green(it); b += Color.blue(it) }
            // `n` counts only the clipped area, so the average of an edge block is still correct.
            val n = ys.count() * xs.count()
            // `Color.rgb` makes the block opaque, so any transparency in the source is lost.
            val average = Color.rgb(r / n, g / n, b / n)
            for (y in ys) for (x in xs) pixels[y * w + x] = average
        }
        SaveBitmapTask(activity, Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)).run()
    }
}
