/*
 * PermissionX calls this after a refusal that may be asked again; the dialog explains the need,
 * and its positive button requests again.
 */
package callbacks

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope
import com.ralrobex.pic_toolslibrary.pdf.ImageToPdfActivity

class PermissionGrantedCallback(private val activity: ImageToPdfActivity) : ExplainReasonCallback {
    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        scope.showRequestReasonDialog(deniedList, "生成PDF需要存储权限", "好的", "取消")
    }
}
