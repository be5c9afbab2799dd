/*
 * Stores the picked URI on the mosaic screen, where `MosaicWorker` later reads it, and previews
 * the picture.
 */
package app.tools

import android.net.Uri
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import helper.ActionHelper

/** The mosaic tool's pick result: the picture is kept and shown. */
class BlurImagePickCallback(val activity: ToolsPictureBlurActivity) : ActionHelper.Callback {
    override fun onPicked(uri: Uri) {
        activity.imageUri = uri
        activity.previewImage.setImageURI(uri)
    }
}
