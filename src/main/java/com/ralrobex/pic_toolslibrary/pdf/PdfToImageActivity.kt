package com.ralrobex.pic_toolslibrary.pdf

import android.os.AsyncTask
import base.BaseActivity

/** Placeholder for issue 12 (PDF to images): only what ToolsClickRouter kind 2 uses. */
class PdfToImageActivity : BaseActivity() {
    var selectedPdf: Any? = null

    inner class PdfConvertTask(arg: Any?) : AsyncTask<String, Unit, Unit>() {
        @Deprecated("AsyncTask")
        override fun doInBackground(vararg params: String?): Unit = TODO("issue 12")
    }
}
