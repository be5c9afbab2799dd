/*
 * Shows a bottom dialog on the mirror activity explaining that camera permission is needed to show
 * the front camera. Its confirm button is wired to a MirrorPermissionAction.
 */
package app.util

import actions.MirrorPermissionAction
import android.widget.TextView
import com.base.toolslibrary.activity.mirror.MirrorActivity
import com.hbsll.linghuixiaoyuandi.R
import dialog.BottomDialog

class MirrorDialogTask(
    private val target: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val activity = target as MirrorActivity
                val dialog = BottomDialog(activity, R.style.dialog)
                // If the view is not found, the text is skipped but the dialog still shows.
                val desTv = dialog.findViewById<TextView>(R.id.protocol_content)
                desTv?.setText("镜子功能需要相机权限来显示前置摄像头的画面，请允许相机权限以使用此功能。")
                dialog.show()
                // The listener is attached after show().
                dialog.setConfirmListener(MirrorPermissionAction(activity))
            }
        }
    }
}
