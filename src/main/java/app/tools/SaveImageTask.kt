package app.tools

import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import helper.ImageSaver
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Runnable: mode 0 saves the preview bitmap of a
 * ToolsWaterMarkActivity and scans the saved file.
 */
class SaveImageTask(
    val target: Any,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            // Mode 0 needs a ToolsWaterMarkActivity, otherwise this throws ClassCastException.
            0 -> saveVisibleBitmap((target as ToolsWaterMarkActivity))
        }
    }

    private fun saveVisibleBitmap(activity: ToolsWaterMarkActivity) {
        val binding = activity.binding!!
        // With no drawable there is nothing to write, so the dialog is closed here.
        if (binding.previewImage.drawable == null) {
            ImageSaver.dialog.dismiss() // nothing to save: close the dialog
            return
        }
        val bitmap = (binding.previewImage.drawable as BitmapDrawable).bitmap
            ?: return
        // The name holds only hour, minute and second, e.g. "Image-14-05-09.png", so two saves in
        // the same second get the same name.
        val savedPath = ImageSaver.save(
            bitmap,
            "/tools/picwater/",
            "Image-${SimpleDateFormat("HH-mm-ss").format(Date())}.png",
        )
        // A null path means the save failed. On success the dialog is not dismissed here.
        if (savedPath != null) {
            MediaScannerConnection.scanFile(
                activity,
                arrayOf(savedPath),
                null,
                MediaScanListener(activity, savedPath),
            )
        } else {
            ImageSaver.dialog.dismiss()
        }
    }
}
