/*
 * Handles the answer from the card scan consent dialog. Agreeing starts an XXPermissions camera
 * request whose result goes to CardScanPermissionListener, and declining shows a toast and
 * finishes the activity.
 */
package app.camera.listeners

import android.Manifest
import android.widget.Toast
import com.hjq.permissions.XXPermissions
import com.ralrobex.scanlibrary.camera.CardScanActivity
import dialog.CompressDialog

/** The permit scan's consent answer: agreed, the camera permission is asked for; refused, the screen closes. */
class CardScanConsentCallback(val activity: CardScanActivity) : CompressDialog.DismissCallback {
    override fun onConfirm() {
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(CardScanPermissionListener(activity))
    }

    override fun onCancel() {
        Toast.makeText(activity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
