/*
 * Handles the permission result for NewCameraMagnifygActivity and hides any Alerter banner it
 * shows. When granted with the flag true, it stores the permission flag and starts the camera. On
 * every denial it first stores a refusal flag under the second entry of NEED_PERMISSION. It then
 * shows a message, opens settings if the denial is permanent, and finishes the activity.
 */
package app.camera.listeners

import android.widget.Toast

import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import com.tapadoo.alerter.Alerter

class NewCameraPermissionListener(val activity:NewCameraMagnifygActivity):OnPermissionCallback{
    override fun onGranted(permission: List<String>, never: Boolean) {
        if (never){
            Alerter.hide()
            activity.hasPermission.setValue(activity,NewCameraMagnifygActivity.NEED_PERMISSION[0],true)
            activity.startCamera()
        }
    }

    override fun onDenied(permission: List<String>, never: Boolean) {
        // Runs before the branch, so permanent and one-time denials are both recorded.
        activity.hasRefusePermission.setValue(activity,NewCameraMagnifygActivity.NEED_PERMISSION[1],true)
        if (never){
            Alerter.hide()
            Toast.makeText(activity, "被永久拒绝授权，请手动授予存储权限！", Toast.LENGTH_SHORT).show()
            //跳转到 Setting
            XXPermissions.startPermissionActivity(activity,permission)
        } else {
            Alerter.hide()
            Toast.makeText(activity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
        }
        // Finishes after both denial branches, each of which hides the banner first.
        activity.finish()
    }

}
