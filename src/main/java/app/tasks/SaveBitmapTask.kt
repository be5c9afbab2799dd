/*
 * Saves a bitmap with `ImageSaver.save` into `DIR` under `name`, on the calling thread. The image
 * workers call `run` directly, so the save happens on their own background thread. After saving,
 * the UI thread closes `ImageSaver.dialog` and either shows a failure toast or registers the file
 * with the media scanner and shows an `Alerter` banner with the path.
 */
package app.tasks

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alerter
import helper.ImageSaver
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Saves a result image (the save-end preview's, or a picture tool's result as [name]) under [DIR],
 * then dismisses ImageSaver's progress, scans the file and tells where it went.
 */
class SaveBitmapTask(
    private val activity: Activity,
    private val bitmap: Bitmap,
    private val name: String = "Image-" + SimpleDateFormat("yyyyMMdd-HH-mm-ss").format(Date()) + ".png",
) : Runnable {
    override fun run() {
        // A null path means the save failed.
        val path = ImageSaver.save(bitmap, DIR, name)
        activity.runOnUiThread {
            // Dismissed before the outcome is checked, so the progress dialog closes on failure as
            // well as on success.
            ImageSaver.dialog.dismiss()
            if (path == null) {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
                return@runOnUiThread
            }
            // Lets gallery apps see the new file; no MIME type or completion callback is given.
            MediaScannerConnection.scanFile(activity, arrayOf(path), null, null)
            Alerter.create(activity).setTitle("保存成功").setText("已保存到$path")
                .setBackgroundColorInt(ContextCompat.getColor(activity, R.color.success)).show()
        }
    }

    companion object {
        /** The folder under external storage that the tools save into. */
        const val DIR = "/工具箱/"
    }
}
