/*
 * Plugs into PermissionX's explain-reason step of FileConvertFragment's storage request.
 */
package files

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/** File convert's storage request: explains it before it is made. */
class FileGrantedCallback(private val fragment: FileConvertFragment) : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        // Lists the still-denied permissions; confirming lets PermissionX ask for them again.
        scope.showRequestReasonDialog(deniedList, "转换文件需要存储权限", "好的", "取消")
    }
}
