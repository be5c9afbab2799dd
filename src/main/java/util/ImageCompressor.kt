/*
 * Makes a JPEG copy of a photo that is small enough to upload. It decodes the file, re-encodes it
 * at falling quality until the bytes fit, and writes them under the app's pictures folder with a
 * time-stamped name. It also reads a file's raw bytes and size.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The one image compressor: re-encodes a photo as JPEG, lowering the quality until it is at most
 * [MAX_BYTES] (the recognition service takes images of a few MB at most), into the app's pictures
 * folder.
 */
object ImageCompressor {
    private const val MAX_BYTES = 1024 * 1024

    /** The file's size in bytes (0 when it is missing). */
    fun fileSize(path: String?): Long = if (path.isNullOrEmpty()) 0 else File(path).length()

    /** The compressed copy's path, or "" when [path] is not a readable image. */
    fun compressQuality(context: Context, path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val bitmap = BitmapFactory.decodeFile(path) ?: return ""
        val out = ByteArrayOutputStream()
        var quality = 90
        // Tries quality 90, 80 and so on down to 20. After the quality-20 pass, quality is 10 and
        // the loop ends, so the copy is written even if it is still over MAX_BYTES.
        do {
            out.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            quality -= 10
        } while (out.size() > MAX_BYTES && quality > 10)
        val dir = File(AppPaths.getExternalAppPicturesPath()).apply { mkdirs() }
        val file = File(dir, "compress_" + System.currentTimeMillis() + ".jpg")
        file.writeBytes(out.toByteArray())
        return file.absolutePath
    }

    fun readFileByBytes(path: String): ByteArray = File(path).readBytes()
}
