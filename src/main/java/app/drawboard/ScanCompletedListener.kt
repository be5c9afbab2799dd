/*
 * Runs after the media scanner finishes with the saved drawing: it rebroadcasts the scanned uri as
 * a media-scan intent, then shows a success alert naming the path given to the constructor rather
 * than the scanner's filePath.
 */
package app.drawboard

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alerter
import androidx.core.content.ContextCompat

/** Media scan done — captures the outer [path] String for the success alert. */
class ScanCompletedListener(
    private val owner: DrawToolFragment,
    private val path: String
) : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(filePath: String?, uri: Uri?) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        mediaScanIntent.setData(uri)
        // requireActivity throws if the fragment is no longer attached when the scan completes.
        owner.requireActivity().sendBroadcast(mediaScanIntent)
        val alert = Alerter.create(owner.requireActivity())
        alert.setTitle("保存成功")
        alert.setText("已保存到$path")
        alert.setBackgroundColorInt(ContextCompat.getColor(owner.requireContext(), R.color.success))
        alert.show()
    }
}
