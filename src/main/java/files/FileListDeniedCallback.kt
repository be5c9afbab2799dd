/*
 * For FileFragment's storage request: once storage is refused for good, PermissionX shows this
 * dialog, which leads to the app's settings page.
 */
package files

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

class FileListDeniedCallback(private val fragment: FileFragment) : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(deniedList, "请到设置页面开启存储权限", "好的", "取消")
    }
}
