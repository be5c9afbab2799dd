/*
 * Runs when the bottom dialog's confirm button is pressed.
 */
package mirror

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.base.toolslibrary.activity.mirror.MirrorActivity
import dialog.BottomDialog

/** 去设置 after a permanent camera refusal: opens this app's settings page and closes the mirror. */
class GoSettingsListener(private val activity: MirrorActivity) : BottomDialog.ConfirmListener {
    override fun onConfirm() {
        // The package URI narrows the system settings to this app's own details page; the mirror
        // then finishes so the user does not return to it.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)))
        activity.finish()
    }
}
