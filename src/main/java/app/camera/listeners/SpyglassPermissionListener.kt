/*
 * Handles the permission result for SpyglassToolsActivity. When granted with the flag true, it
 * stores the permission flag and starts the camera. Every denial sets hasRefusePermission and
 * shows a message. A permanent denial also opens the settings screen, and then the activity
 * finishes.
 */
package app.camera.listeners

import android.widget.Toast

import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class SpyglassPermissionListener(val activity:SpyglassToolsActivity):OnPermissionCallback{
    override fun onGranted(permission: List<String>, never: Boolean) {
        // When the flag is false, nothing is recorded and the camera stays off.
        if (never){
            activity.hasPermission.setValue(activity,SpyglassToolsActivity.NEED_PERMISSION[0],true)
            activity.startCamera()
        }
    }

    override fun onDenied(permission: List<String>, never: Boolean) {
        activity.hasRefusePermission = true
        if (never){
            Toast.makeText(activity, "被永久拒绝授权，请手动授予存储权限！", Toast.LENGTH_SHORT).show()
            //跳转到 Setting
            XXPermissions.startPermissionActivity(activity,permission)
        } else {
            Toast.makeText(activity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
        }
        // Runs for both kinds of denial.
        activity.finish()
    }

}
