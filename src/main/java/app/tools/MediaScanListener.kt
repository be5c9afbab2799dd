/*
 * Reacts to the end of a media scan of a saved image: it sends a scan-file broadcast for the
 * result, closes ImageSaver.dialog and shows a success banner that names savePath.
 */
package app.tools

import com.tapadoo.alerter.Alerter
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.hbsll.linghuixiaoyuandi.R
import helper.ImageSaver

class MediaScanListener(
    private val activity: ToolsWaterMarkActivity,
    private val savePath: String
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        // 通知系统相册刷新
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            // uri is null when the scan failed; the broadcast is still sent, just without data.
            data = uri
        })
        ImageSaver.dialog.dismiss()
        Alerter.create(activity).apply {
            setTitle(R.string.save_success)
            setText(activity.getString(R.string.save_to) + savePath)
            setBackgroundColorInt(activity.resources.getColor(R.color.success))
            show()
        }
    }
}
