package app.camera.listeners

import android.widget.Toast
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tapadoo.alerter.Alerter

/**
 * Starts the camera only when every permission is granted; any denial finishes the activity.
 */
class PermissionCallback(
    private val activity: XinFangDaCameraActivity
) : OnPermissionCallback {
    
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // When only some permissions are granted, nothing happens here.
        if (allGranted) {
            // Hide any alerts still attached to the decor view
            Alerter.hide()
            activity.hasGetPermission = true
            activity.startCamera()
        }
    }
    
    override fun onDenied(permissions: List<String>, permanently: Boolean) {
        // Set on every denial, permanent or not, before either branch runs.
        activity.hasRefusePermission = true
        if (permanently) {
            // Hide any alerts still attached to the decor view
            Alerter.hide()
            Toast.makeText(activity, "被永久拒绝授权，请手动授予存储权限！", Toast.LENGTH_SHORT).show()
            // A permanent denial cannot be prompted for again, so the user is sent to the
            // permission settings screen.
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            // Hide any alerts still attached to the decor view
            Alerter.hide()
            // Only a toast here, since a non-permanent denial can still be asked for later.
            Toast.makeText(activity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
        }
        // Both denial paths end here: the activity is finished whether or not the denial is
        // permanent.
        activity.finish()
    }
}
