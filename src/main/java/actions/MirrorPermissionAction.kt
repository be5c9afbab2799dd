/*
 * Turns the confirm button of a bottom dialog into a runtime permission request for
 * MirrorActivity, using the activity's own permission list and request code so its result handler
 * recognises the reply.
 */
package actions

import androidx.core.app.ActivityCompat
import com.base.toolslibrary.activity.mirror.MirrorActivity
import dialog.BottomDialog

/**
 * Agree in the mirror's permission dialog: asks Android for the camera; the answer comes back to
 * MirrorActivity.onRequestPermissionsResult under its request code.
 */
class MirrorPermissionAction(private val activity: MirrorActivity) : BottomDialog.ConfirmListener {
    override fun onConfirm() {
        ActivityCompat.requestPermissions(activity, activity.requiredPermissions, MirrorActivity.PERMISSION_REQUEST_CODE)
    }
}
