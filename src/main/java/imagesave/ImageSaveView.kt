package imagesave

import android.app.Dialog
import android.content.Context

/** The image-recognition result dialog. */
class ImageSaveView(context: Context, style: Int) : Dialog(context, style) {
    var imageData: String? = null

    fun showResult(title: String, message: String, success: Boolean) {
    }

    fun saveImage() {
    }
}
