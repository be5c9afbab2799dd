/*
 * A PermissionX explain-reason callback: when permissions are denied, it asks the scope to show a
 * rationale dialog about storage access that lists the denied permissions and has confirm and
 * cancel buttons.
 */
package app.ui

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

class PermissionHandler : ExplainReasonCallback {

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(
            deniedList,
            "为了您浏览咨询及缓存文件，我们会申请存储权限,请允许我们获取您的存储权限",
            "好的",
            "取消"
        )
    }

    fun map(value: Any?): Any? {
        val list = value as List<*>?
        return null
    }

    /**
     * Three separate shared instances that behave identically.
     */
    companion object {
        @JvmField
        val rationaleHandler: PermissionHandler = PermissionHandler()

        @JvmField
        val settingsHandler: PermissionHandler = PermissionHandler()

        @JvmField
        val storageHandler: PermissionHandler = PermissionHandler()
    }
}
