package files

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope

/** Placeholder for issue 12 (file convert's storage request): sends a refused request to the settings page. */
class FileDeniedCallback(private val fragment: FileConvertFragment) : ForwardToSettingsCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        scope.showForwardToSettingsDialog(deniedList, "请到设置页面开启存储权限", "好的", "取消")
    }
}
