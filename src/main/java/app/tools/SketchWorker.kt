/*
 * Runs wholly on the calling thread, including the save by SaveBitmapTask.run().
 */
package app.tools

import android.graphics.Bitmap
import android.graphics.Color
import app.tasks.SaveBitmapTask
import com.ralrobex.pic_toolslibrary.PictureSketchActivity

/**
 * The sketch work SketchClickListener kind 1 starts on a thread ([kind] 1): a pencil sketch of the
 * picked picture, its grey "colour-dodged" by its blurred negative, so flat areas turn white and
 * edges stay as strokes; saved.
 */
class SketchWorker(val activity: PictureSketchActivity, val kind: Int) : Runnable {
    override fun run() {
        val source = activity.selectedImage!!
        val (w, h) = source.width to source.height
        val pixels = IntArray(w * h).also { source.getPixels(it, 0, w, 0, 0, w, h) }
        // Integer luma whose weights sum to 1000: pure red (255,0,0) gives 76, and white gives
        // 255.
        val grey = IntArray(w * h) { (Color.red(pixels[it]) * 299 + Color.green(pixels[it]) * 587 + Color.blue(pixels[it]) * 114) / 1000 }
        // The blur radius is a hundredth of the shorter side, at least 2: a 1080x1920 picture gets
        // 10.
        val blurred = blur(IntArray(w * h) { 255 - grey[it] }, w, h, maxOf(2, minOf(w, h) / 100))
        // Flat areas, where the blur equals the negative, reach 255: grey 100 with blurred 155
        // gives 25500/100. Near an edge, blurred 120 gives 188. Blurred 255 maps straight to
        // white, which avoids a zero divisor.
        val sketch = IntArray(w * h) { i ->
            val v = if (blurred[i] >= 255) 255 else minOf(255, grey[i] * 255 / (255 - blurred[i]))
            Color.rgb(v, v, v)
        }
        SaveBitmapTask(activity, Bitmap.createBitmap(sketch, w, h, Bitmap.Config.ARGB_8888)).run()
    }

    /** A box blur of [radius], rows then columns, each by a running sum. */
    private fun blur(values: IntArray, w: Int, h: Int, radius: Int): IntArray {
        fun pass(src: IntArray, count: Int, length: Int, at: (Int, Int) -> Int): IntArray {
            val out = IntArray(src.size)
            for (line in 0 until count) {
                var sum = 0
                for (i in -radius..radius) sum += src[at(line, i.coerceIn(0, length - 1))]
                for (i in 0 until length) {
                    out[at(line, i)] = sum / (2 * radius + 1)
                    sum += src[at(line, minOf(i + radius + 1, length - 1))] - src[at(line, maxOf(i - radius, 0))]
                }
            }
            return out
        }
        // Rows first, then columns; the lambdas map (line, position) to the same y*w+x index.
        return pass(pass(values, h, w) { y, x -> y * w + x }, w, h) { x, y -> y * w + x }
    }
}
