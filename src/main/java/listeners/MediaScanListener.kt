/*
 * Shows a success banner once the media scanner has finished with the saved drawing.
 */
package listeners

import android.media.MediaScannerConnection
import android.net.Uri
import androidx.core.content.ContextCompat
import com.base.toolslibrary.activity.draw.DrawActivity
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alerter

/** The saved drawing is scanned: tells where it went. */
class MediaScanListener(
    private val activity: DrawActivity,
    private val path: String,
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(scannedPath: String?, uri: Uri?) {
        // The scanner calls back off the UI thread, so the Alerter banner is posted to it; the
        // text uses the constructor's path, not scannedPath.
        activity.runOnUiThread {
            Alerter.create(activity)
                .setTitle("保存成功")
                .setText("已保存到$path")
                .setBackgroundColorInt(ContextCompat.getColor(activity, R.color.success))
                .show()
        }
    }
}
