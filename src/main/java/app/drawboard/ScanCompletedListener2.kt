/*
 * After the media scanner finishes a file, rebroadcasts a scan-file intent for the returned uri
 * and shows a success alert on the fragment's activity naming the saved file.
 */
package app.drawboard

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.core.content.ContextCompat
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alerter

class ScanCompletedListener2(
    val fragment: DrawToolFragment,
    val filePath: String
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.data = uri
        fragment.requireActivity().sendBroadcast(intent)

        val alert = Alerter.create(fragment.requireActivity())
        alert.setTitle("保存成功")
        // The message uses the filePath given at construction, not the path argument reported by
        // the scanner.
        alert.setText("已保存到${filePath}")
        alert.setBackgroundColorInt(ContextCompat.getColor(fragment.requireContext(), R.color.success))
        alert.show()
    }
}
