package app.camera.listeners

import android.widget.Toast
import androidx.core.view.ViewCompat
import animation.AlertFade
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tapadoo.alerter.Alert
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
            Alerter.decorView?.get()?.let { group ->
                for (i in 0..group.childCount) {
                    // Children that are not Alert, or have no window token because they are
                    // detached, are skipped.
                    val alert = if (group.getChildAt(i) is Alert) group.getChildAt(i) as Alert else null
                    if (alert != null && alert.windowToken != null) {
                        val animator = ViewCompat.animate(alert)
                        val endAction = AlertFade.fadeTo(animator, 0.0f, alert)
                        animator.withEndAction(endAction)
                    }
                }
            }
            activity.permissionGranted = true
            activity.startCamera()
        }
    }
    
    override fun onDenied(permissions: List<String>, permanently: Boolean) {
        // Set on every denial, permanent or not, before either branch runs.
        activity.permissionDenied = true
        if (permanently) {
            // Hide any alerts still attached to the decor view
            Alerter.decorView?.get()?.let { group ->
                for (i in 0..group.childCount) {
                    val alert = if (group.getChildAt(i) is Alert) group.getChildAt(i) as Alert else null
                    if (alert != null && alert.windowToken != null) {
                        val animator = ViewCompat.animate(alert)
                        val endAction = AlertFade.fadeTo(animator, 0.0f, alert)
                        animator.withEndAction(endAction)
                    }
                }
            }
            Toast.makeText(activity, "被永久拒绝授权，请手动授予存储权限！", Toast.LENGTH_SHORT).show()
            // A permanent denial cannot be prompted for again, so the user is sent to the
            // permission settings screen.
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            // Hide any alerts still attached to the decor view
            Alerter.decorView?.get()?.let { group ->
                for (i in 0..group.childCount) {
                    val alert = if (group.getChildAt(i) is Alert) group.getChildAt(i) as Alert else null
                    if (alert != null && alert.windowToken != null) {
                        val animator = ViewCompat.animate(alert)
                        val endAction = AlertFade.fadeTo(animator, 0.0f, alert)
                        animator.withEndAction(endAction)
                    }
                }
            }
            // Only a toast here, since a non-permanent denial can still be asked for later.
            Toast.makeText(activity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
        }
        // Both denial paths end here: the activity is finished whether or not the denial is
        // permanent.
        activity.finish()
    }
}
