/*
 * One click listener class in which kind picks the action: saving the draw tool's canvas as a PNG
 * behind a storage permission flow, selecting the cyan light, relaying a click, picking an image
 * for the low poly tool, or confirming a bottom dialog. The save path has three states, read from
 * two fragment flags. A recorded refusal shows a toast, a grant saves the canvas, and neither
 * shows an alert and then requests WRITE_EXTERNAL_STORAGE through PermissionX.
 */
package app.drawboard

import android.Manifest
import android.graphics.Color
import android.media.MediaScannerConnection
import android.view.View
import android.widget.Toast
import helper.ActionHelper
import dialog.BottomDialog
import com.permissionx.guolindev.PermissionX
import helper.ImageSaver
import app.ui.PermissionHandler
import com.base.toolslibrary.activity.light.MultiLightActivity
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alerter
import java.text.SimpleDateFormat
import java.util.Date

// kind selects which captured action this listener runs
class SaveDrawingClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * kind 0 expects a DrawToolFragment, 1 a MultiLightActivity, 2 a View.OnClickListener and 3 a
     * PictureLowPolyActivity. Any other value expects a BottomDialog. A target of the
     * wrong type throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as DrawToolFragment
                // A recorded refusal is checked first, so after one refusal no new request is made
                // from here and only the toast is shown.
                if (fragment.refuseStoragePermission) {
                    Toast.makeText(
                        fragment.requireActivity(), "用户拒绝权限申请，请到设置里打开相关权限",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (fragment.getStoragePermission) {
                    fragment.requireActivity()
                    val root = fragment.paletteView.buildBitmap()
                    // Only the time of day is used. A save at 14:05:09 gives "Image-14-05-09.png",
                    // so two saves in the same second, or at the same time on different days, get
                    // the same name.
                    val formatter = SimpleDateFormat("HH-mm-ss")
                    val now = Date()
                    val fileName = "Image-${formatter.format(now)}.png"
                    // savedPath is a path string, which is passed both to the media scan and to
                    // the completion listener.
                    val savedPath = ImageSaver.save(root, "/工具箱/简易画板/", fileName)
                    // A null path means nothing was saved, so no scan runs and no success alert
                    // appears.
                    if (savedPath != null) {
                        // The scan registers the new file with the media store, and
                        // ScanCompletedListener2 receives the fragment and the path for when the
                        // scan finishes.
                        MediaScannerConnection.scanFile(
                            fragment.requireActivity(), arrayOf(savedPath), null,
                            ScanCompletedListener2(fragment, savedPath)
                        )
                    }
                } else {
                    // The red alert is set to last 60000 ms, one minute, and is shown before the
                    // permission request begins.
                    val alert = Alerter.create(fragment.requireActivity())
                    alert.setTitle("隐私权限提示")
                    alert.setDuration(60000L)
                    alert.setText("为了您浏览咨询及缓存文件，我们会申请存储权限")
                    alert.setBackgroundColorInt(Color.RED)
                    alert.show()
                    val requestBuilder = PermissionX.init(fragment.requireActivity())
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // explainReasonBeforeRequest makes PermissionX call the reason handler before
                    // the system dialog first appears, not only after a denial.
                    requestBuilder.explainReasonBeforeRequest()
                    requestBuilder.onExplainRequestReason(PermissionHandler.storageHandler)
                    // The callback sets one of the fragment's two flags, so the next click takes
                    // the refusal or the save branch.
                    requestBuilder.request(PermissionCallback(fragment))
                }
            }
            1 -> {
                val activity = target as MultiLightActivity
                // The button state and the light colour are set in two steps. The colour is read
                // from resources on every click.
                activity.selectLight(activity.cyanButton)
                activity.lightView.setBackgroundColor(activity.resources.getColor(R.color.color_00ffff))
            }
            2 -> {
                // kind 2 only relays the click, and the wrapped listener receives the same view.
                val action = target as View.OnClickListener
                action.onClick(view)
            }
            3 -> {
                val activity = target as PictureLowPolyActivity
                // The chosen image comes back through PictureLowPolyActivity.Callback, built
                // around the same activity.
                ActionHelper.instance.pickImage(
                    activity,
                    PictureLowPolyActivity.Callback(activity)
                )
            }
            else -> {
                val dialog = target as BottomDialog
                // The dialog is dismissed even when no listener is set.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
        }
    }
}
