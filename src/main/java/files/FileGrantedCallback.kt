package files

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

/** Placeholder for issue 12 (file convert's storage request): explains the request before it is made. */
class FileGrantedCallback(private val fragment: FileConvertFragment) : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "转换文件需要存储权限", "好的", "取消")
    }
}
