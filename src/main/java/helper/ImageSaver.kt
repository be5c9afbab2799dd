/*
 * Offers two independent steps: prepare shows a non-cancellable progress dialog, and save writes a
 * bitmap to a file without touching that dialog.
 */
package helper

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.os.Environment
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import java.io.File

/** Saves the tools' result images under external storage, with a progress dialog while the work runs. */
object ImageSaver {
    /** The progress dialog [prepare] showed; the work that follows dismisses it. */
    lateinit var dialog: Dialog

    /**
     * Must run before dialog is read, because the lateinit field throws until it is set.
     */
    fun prepare(activity: Activity) {
        dialog = AlertDialog.Builder(activity)
            .setTitle("正在保存…")
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .show()
    }

    /**
     * Writes [bitmap] as `<external storage>/<dir>/<name>` (JPEG for a .jpg/.jpeg name, else PNG)
     * and returns the file's path, or null when it could not be written.
     */
    fun save(bitmap: Bitmap, dir: String, name: String): String? = try {
        // mkdirs also creates missing parents; if the folder still cannot exist, opening the
        // stream throws and save returns null.
        val folder = File(Environment.getExternalStorageDirectory(), dir).apply { mkdirs() }
        val file = File(folder, name)
        // The name alone picks the format: photo.JPG becomes a JPEG, while scan.webp becomes a PNG
        // under that name.
        val jpeg = name.endsWith(".jpg", true) || name.endsWith(".jpeg", true)
        file.outputStream().use {
            bitmap.compress(if (jpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 100, it)
        }
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}
