/*
 * For FileFragment's storage request: PermissionX shows this reason dialog for the denied
 * permissions, and confirming asks for them again.
 */
package files

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

class FileListGrantedCallback(private val fragment: FileFragment) : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "读取本地文件需要存储权限", "好的", "取消")
    }
}
