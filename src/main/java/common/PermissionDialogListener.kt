/*
 * On agree, records consent, asks for read access to external storage and turns the answer into
 * one of PermissionListener's two calls.
 */
package common

import android.Manifest
import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import dialog.BottomDialog
import utils.AppPreferences

/** The consent dialog's agree: records the consent, then asks for storage and reports the outcome. */
class PermissionDialogListener(
    private val activity: Activity,
    private val listener: AppConfig.PermissionGate.PermissionListener,
) : BottomDialog.ConfirmListener {
    override fun onConfirm() {
        // apply writes in the background; the consent is kept even when storage is then refused.
        AppPreferences.preference.edit().putBoolean(AppConfig.permissionAgreedPref.key, true).apply()
        XXPermissions.with(activity).permission(Manifest.permission.READ_EXTERNAL_STORAGE).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant counts as denied.
                if (allGranted) listener.onGranted() else listener.onDenied()
            }

            // doNotAskAgain is not used, so every refusal is reported the same way.
            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                listener.onDenied()
            }
        })
    }
}
