/*
 * Receives the result of a storage permission request for the draw tool fragment. On success it
 * records the grant on the fragment and chains a second request for WRITE_EXTERNAL_STORAGE through
 * XXPermissions, whose result goes to PermissionResultCallback. On refusal it records that instead
 * and shows a long toast listing the denied permissions.
 */
package app.drawboard

import android.Manifest
import android.widget.Toast
import com.permissionx.guolindev.callback.RequestCallback
import com.hjq.permissions.XXPermissions
import com.tapadoo.alerter.Alerter

class PermissionCallback(
    val fragment: DrawToolFragment
) : RequestCallback {
    override fun onResult(
        isGranted: Boolean,
        grantedPermissions: List<String>,
        deniedList: List<String>
    ) {
        if (isGranted) {
            // Fade out every alert still attached to the container
            Alerter.hide()
            fragment.getStoragePermission = true
            val checker = XXPermissions.with(fragment.requireActivity())
            checker.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            checker.request(PermissionResultCallback(fragment))
        } else {
            // Fade out every alert still attached to the container
            Alerter.hide()
            fragment.refuseStoragePermission = true
            Toast.makeText(fragment.requireActivity(), "这些权限被拒绝: ${deniedList}", 
                Toast.LENGTH_LONG).show()
        }
    }
}
