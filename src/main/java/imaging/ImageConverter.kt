/*
 * Fills an existing bitmap from a YUV_420_888 frame by way of JPEG: nv21 repacks the planes into
 * one NV21 array, YuvImage compresses it at quality 100, and the decoded image is drawn onto
 * output.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import java.io.ByteArrayOutputStream

/** Converts a camera frame (YUV_420_888) into an RGB bitmap of the same size. */
class ImageConverter(private val context: Context) {
    fun convert(image: Image, output: Bitmap) {
        val nv21 = nv21(image)
        val jpeg = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
            .compressToJpeg(Rect(0, 0, image.width, image.height), 100, jpeg)
        val bytes = jpeg.toByteArray()
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
        // Drawn at 0,0 unscaled: a larger output keeps its old pixels beyond the frame, and a
        // smaller one crops it.
        android.graphics.Canvas(output).drawBitmap(decoded, 0f, 0f, null)
    }

    /** The frame's planes as NV21: all of Y, then V and U interleaved at half resolution. */
    private fun nv21(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        // Luma takes width*height bytes and chroma half that, e.g. 640x480 gives 307200 + 153600 =
        // 460800.
        val out = ByteArray(width * height * 3 / 2)
        val (y, u, v) = image.planes
        var pos = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                // rowStride and pixelStride skip any padding, so rows longer than width in the
                // buffer still copy correctly.
                out[pos++] = y.buffer.get(row * y.rowStride + col * y.pixelStride)
            }
        }
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                out[pos++] = v.buffer.get(row * v.rowStride + col * v.pixelStride)
                out[pos++] = u.buffer.get(row * u.rowStride + col * u.pixelStride)
            }
        }
        return out
    }
}
