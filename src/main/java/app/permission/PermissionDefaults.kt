/*
 * Holds one shared PermissionX callback for permissions the user has refused for good. It shows a
 * dialog that leads to the app's settings page.
 */
package app.permission

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

object PermissionDefaults {
    /** A permission refused for good: offers the app's settings page. */
    @JvmField
    val DEFAULT_CALLBACK: ForwardToSettingsCallback = object : ForwardToSettingsCallback {
        override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
            // The arguments are, in order: the refused permissions, the message, the positive
            // button text and the negative button text.
            scope.showForwardToSettingsDialog(deniedList, "请到设置页面开启存储权限", "去设置", "取消")
        }
    }
}
