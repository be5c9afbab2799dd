package app.tasks

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.pic_toolslibrary.pdf.base.SaveEndActivity
import com.tapadoo.alerter.Alerter
import helper.ImageSaver
import java.text.SimpleDateFormat
import java.util.Date

/** Saves the previewed result image, then scans it and tells where it went. */
class SaveBitmapTask(private val activity: SaveEndActivity, private val bitmap: Bitmap) : Runnable {
    override fun run() {
        val path = ImageSaver.save(bitmap, "/工具箱/", "Image-" + SimpleDateFormat("yyyyMMdd-HH-mm-ss").format(Date()) + ".png")
        activity.runOnUiThread {
            ImageSaver.dialog.dismiss()
            if (path == null) {
                Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show()
                return@runOnUiThread
            }
            MediaScannerConnection.scanFile(activity, arrayOf(path), null, null)
            Alerter.create(activity).setTitle("保存成功").setText("已保存到$path")
                .setBackgroundColorInt(ContextCompat.getColor(activity, R.color.success)).show()
        }
    }
}
