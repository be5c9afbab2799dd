/*
 * Builds the hidden-picture result on its own thread. It decodes both picked pictures, scales the
 * hidden one to the surface picture's size and computes a grey level and opacity for every pixel.
 * The result shows the surface picture over white and the hidden picture over black, and is saved
 * on this same thread. Both URIs must be set before `start`, otherwise the `!!` throws.
 */
package app.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import app.tasks.SaveBitmapTask
import com.ralrobex.pic_toolslibrary.PictureHideActivity

/**
 * Builds the hidden-picture result off the main thread: each pixel gets the grey and opacity that
 * show the surface picture's brightness (kept in the light half) over white and the hidden
 * picture's (kept in the dark half) over black; then it is saved.
 */
class HideWorker(private val activity: PictureHideActivity) : Thread() {
    override fun run() {
        val surface = decode(activity.pickedImage!!)
        val (w, h) = surface.width to surface.height
        // Scaling to the surface size makes the same index address the same pixel in both arrays.
        val hidden = Bitmap.createScaledBitmap(decode(activity.hiddenImage!!), w, h, true)
        val top = IntArray(w * h).also { surface.getPixels(it, 0, w, 0, 0, w, h) }
        val under = IntArray(w * h).also { hidden.getPixels(it, 0, w, 0, 0, w, h) }
        val result = IntArray(w * h) { i ->
            val onWhite = 0.5f + luminance(top[i]) / 2
            val onBlack = luminance(under[i]) / 2
            // Over white, alpha·grey + (1−alpha) must equal `onWhite`; over black, alpha·grey must
            // equal `onBlack`. Solving both gives this alpha, which stays within 0..1. For
            // example, lum 0 on top and lum 1 below give alpha 1 and grey 0.5.
            val alpha = 1 - onWhite + onBlack
            // Alpha is 0 only for a white surface pixel over black hidden content. The pixel is
            // then fully transparent, and this branch avoids dividing 0 by 0.
            val grey = if (alpha > 0) onBlack / alpha else 0f
            Color.argb((alpha * 255).toInt(), (grey * 255).toInt(), (grey * 255).toInt(), (grey * 255).toInt())
        }
        SaveBitmapTask(activity, Bitmap.createBitmap(result, w, h, Bitmap.Config.ARGB_8888)).run()
    }

    /**
     * Throws if the stream cannot be opened.
     */
    private fun decode(uri: Uri) = activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }

    /**
     * Weighted luma using the 0.299, 0.587 and 0.114 weights, scaled to 0..1.
     */
    private fun luminance(color: Int) = (Color.red(color) * 0.299f + Color.green(color) * 0.587f + Color.blue(color) * 0.114f) / 255
}
