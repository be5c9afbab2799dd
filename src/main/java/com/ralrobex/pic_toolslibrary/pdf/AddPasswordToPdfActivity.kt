package com.ralrobex.pic_toolslibrary.pdf

import android.net.Uri
import android.widget.EditText
import base.BaseActivity
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import java.io.File

/** Adds a password to a chosen PDF. */
class AddPasswordToPdfActivity : BaseActivity() {
    lateinit var passwordEdit: EditText
    var pdfFile: File? = null

    fun addPassword(uri: Uri, password: String) {
    }

    /** Explains the storage request before it is made. */
    class Granted(private val activity: AddPasswordToPdfActivity) : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "选择PDF文件需要存储权限", "好的", "取消")
        }
    }

    /** Sends a permanently refused request to the settings page. */
    class Denied(private val activity: AddPasswordToPdfActivity) : ForwardToSettingsCallback {
        override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
            scope.showForwardToSettingsDialog(deniedList, "请到设置页面开启存储权限", "好的", "取消")
        }
    }

    /** The request's result. */
    class Rationale(private val activity: AddPasswordToPdfActivity) : RequestCallback {
        override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        }
    }
}
