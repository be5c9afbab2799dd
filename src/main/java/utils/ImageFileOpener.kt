/*
 * Builds a view intent for a file path and MIME type, and starts it only when some installed
 * activity can handle it.
 */
package utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File

/** Opens a folder of images in the viewer the system offers. */
class ImageFileOpener(private val activity: Activity) {
    fun open(path: String, mimeType: String) {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(path)), mimeType)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }
}
