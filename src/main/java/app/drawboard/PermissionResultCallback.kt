/*
 * Handles a storage permission result for DrawToolFragment. A denial sets the fragment's refuse
 * flag and shows a toast, while a grant sets its granted flag, saves the palette bitmap under a
 * time-stamped .png name and hands the saved path to the media scanner, whose
 * ScanCompletedListener ends the flow.
 */
package app.drawboard

import android.media.MediaScannerConnection
import android.widget.Toast
import helper.ImageSaver
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.text.SimpleDateFormat
import java.util.Date

/** Save-permission callback — on denial warns and may open the permission settings, on grant saves the drawing and scans it. */
class PermissionResultCallback(
    private val owner: DrawToolFragment
) : OnPermissionCallback {

    override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
        owner.refuseStoragePermission = true
        if (neverAskAgain) {
            Toast.makeText(owner.requireActivity(), "被永久拒绝授权，请手动授予存储权限！", Toast.LENGTH_SHORT).show()
            XXPermissions.startPermissionActivity(owner.requireActivity(), permissions)
        }else{
            Toast.makeText(owner.requireActivity(),"没有相机授权与本地存储权限授权，无法使用！",Toast.LENGTH_SHORT).show()
        }
    }

    override fun onGranted(permissions: List<String>, granted: Boolean) {
        if (granted) {
            owner.getStoragePermission = true
            owner.requireActivity()
            // MedieScannerConnetcion 来通知输出路径通知系统更新
            // 保存地址
            val imagePath = ImageSaver.save(owner.paletteView.buildBitmap(), "/工具箱/简易画板/",
                "Image-" + SimpleDateFormat("HH-mm-ss").format(Date()) + ".png"
            )
            // The name holds only the time of day, so a save at 14:05:09 is named
            // Image-14-05-09.png and saves at the same second share a name; a null path skips the
            // scan.
            if (imagePath != null) {
                val paths = arrayOf(imagePath)
                MediaScannerConnection.scanFile(
                    owner.requireActivity(),
                    paths,
                    null,
                    ScanCompletedListener(owner, imagePath)
                )
            }
        }
    }
}
