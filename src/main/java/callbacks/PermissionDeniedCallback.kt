/*
 * PermissionX hands over the permissions the user refused for good; the dialog lists them, and its
 * positive button opens the app's settings page.
 */
package callbacks

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope
import com.ralrobex.pic_toolslibrary.pdf.ImageToPdfActivity

class PermissionDeniedCallback(private val activity: ImageToPdfActivity) : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(deniedList, "请到设置页面开启存储权限", "好的", "取消")
    }
}
