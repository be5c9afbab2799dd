/*
 * Runs one action per click, chosen by the type code: 0 opens the offline coloring list for a
 * category, 1 calls clear on the palette view, 2 passes the click on, 3 starts image picking for
 * compression, 4 runs the storage permission flow for image-to-PDF, and any other code cancels and
 * closes a compress dialog.
 */
package app.click.handlers

import android.content.Intent
import android.view.View
import android.widget.Toast
import callbacks.PermissionDeniedCallback
import callbacks.PermissionGrantedCallback
import callbacks.PermissionResultCallback
import cn.hzw.doodledemo.TuyaActivity
import com.base.toolslibrary.activity.draw.DrawActivity
import com.ralrobex.pic_toolslibrary.PCCompressActivity
import com.ralrobex.pic_toolslibrary.pdf.ImageToPdfActivity
import com.example.coloring_book.activity.OffLineTypeActivity
import androidx.core.content.ContextCompat
import dialog.CompressDialog
import android.view.View.OnClickListener
import com.permissionx.guolindev.PermissionX
import helper.ActionHelper
import utils.AppPreferences

class PdfClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Starts OffLineTypeActivity with the category name in the classify extra.
            0 -> {
                val activity = target as TuyaActivity
                activity.startActivity(
                    Intent(activity, OffLineTypeActivity::class.java)
                        .putExtra("classify", "数字")
                )
            }
            1 -> (target as DrawActivity).paletteView.clear()
            2 -> (target as OnClickListener).onClick(v)
            3 -> {
                val activity = target as PCCompressActivity
                // The picked image is delivered through PickCallback bound to this activity.
                ActionHelper.instance.pickImage(activity, PCCompressActivity.PickCallback(activity))
            }
            4 -> {
                val activity = target as ImageToPdfActivity
                // If the stored flag is true and write permission is not granted (the check
                // returns something other than 0, PERMISSION_GRANTED), the user only gets a toast
                // pointing to settings. Otherwise both storage permissions are requested.
                if (
                    AppPreferences.preference.getBoolean("isGetFilePremiss", false) &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) != 0
                ) {
                    Toast.makeText(activity, "获取本地文件权限被拒绝，请到设置页面开启权限", Toast.LENGTH_LONG).show()
                } else {
                    // The explain, forward-to-settings and final result callbacks are each bound
                    // to this activity, and request is called last because it starts the flow.
                    val request = PermissionX.init(activity)
                        .permissions(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    request.explainReasonBeforeRequest()
                    request.onExplainRequestReason(PermissionGrantedCallback(activity))
                    request.onForwardToSettings(PermissionDeniedCallback(activity))
                    request.request(PermissionResultCallback(activity))
                }
            }
            else -> {
                // Notifies the cancel callback, if one is set, before dismissing the dialog.
                val dialog = target as CompressDialog
                dialog.dismissCallback?.onCancel()
                dialog.dismiss()
            }
        }
    }
}
