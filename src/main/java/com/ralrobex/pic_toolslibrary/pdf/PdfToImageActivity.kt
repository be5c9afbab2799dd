package com.ralrobex.pic_toolslibrary.pdf

import android.os.AsyncTask
import base.BaseActivity
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

/** Placeholder for issue 12 (PDF to images): only the members app.click's routers name. */
class PdfToImageActivity : BaseActivity() {
    var selectedPdf: Any? = null

    @Suppress("DEPRECATION")
    inner class PdfConvertTask(private val unused: Any?) : AsyncTask<Void, Void, Void?>() {
        @Deprecated("AsyncTask")
        override fun doInBackground(vararg params: Void?): Void? = TODO("issue 12")
    }

    class PdfGrantedCallback(private val activity: PdfToImageActivity) : ExplainReasonCallback {
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>): Unit = TODO("issue 12")
    }

    class PdfDeniedCallback(private val activity: PdfToImageActivity) : ForwardToSettingsCallback {
        override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>): Unit = TODO("issue 12")
    }

    class PdfResultCallback(private val activity: PdfToImageActivity) : RequestCallback {
        override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>): Unit = TODO("issue 12")
    }
}
