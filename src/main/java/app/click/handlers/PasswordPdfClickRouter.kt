/*
 * Runs one action per click, chosen by the type code: 0 calls startCategoryActivity with a
 * category name, 1 and 2 pass the click on to the target listener, and any other code starts the
 * storage permission flow for the PDF password screen.
 */
package app.click.handlers

import android.view.View
import android.widget.Toast
import cn.hzw.doodledemo.TuyaActivity
import com.ralrobex.pic_toolslibrary.pdf.AddPasswordToPdfActivity
import androidx.core.content.ContextCompat
import android.view.View.OnClickListener
import com.permissionx.guolindev.PermissionX
import utils.AppPreferences

class PasswordPdfClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as TuyaActivity).startCategoryActivity("自然")
            1 -> (target as View.OnClickListener).onClick(v)
            2 -> (target as OnClickListener).onClick(v)
            else -> {
                val activity = target as AddPasswordToPdfActivity
                // If the stored flag is true and write permission is not granted (the check
                // returns something other than 0, PERMISSION_GRANTED), only a toast pointing to
                // the settings page is shown. Otherwise both storage permissions are requested.
                if (
                    AppPreferences.preference.getBoolean("isGetFilePremiss", false) &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) != 0
                ) {
                    Toast.makeText(activity, "获取本地文件权限被拒绝，请到设置页面开启权限", Toast.LENGTH_LONG).show()
                } else {
                    // Write and read are asked for together, and the explain, forward-to-settings
                    // and result callbacks are bound to this activity. request comes last because
                    // it starts the flow.
                    val request = PermissionX.init(activity)
                        .permissions(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                        )
                    request.explainReasonBeforeRequest()
                    request.onExplainRequestReason(AddPasswordToPdfActivity.Granted(activity))
                    request.onForwardToSettings(AddPasswordToPdfActivity.Denied(activity))
                    request.request(AddPasswordToPdfActivity.RequestResult(activity))
                }
            }
        }
    }
}
