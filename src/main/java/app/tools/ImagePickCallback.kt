/*
 * Decodes the picked image and makes it the watermark source, shown without a mark in the preview.
 */
package app.tools

import android.graphics.BitmapFactory
import android.net.Uri
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import helper.ActionHelper

/** The watermark screen's pick result: the picked image becomes the source and shows, unmarked, in the preview. */
class ImagePickCallback(val activity: ToolsWaterMarkActivity) : ActionHelper.Callback {
    override fun onPicked(uri: Uri) {
        // If the stream cannot be opened, or decoding yields null, the method returns and the
        // previous source stays.
        val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        activity.sourceBitmap = bitmap
        activity.binding?.previewImage?.setImageBitmap(bitmap)
    }
}
