/*
 * Converts a chosen PDF into PNG page images and opens the result screen. The PermissionX
 * callbacks gate pickPdf, which copies the picked file into the cache as selectedPdf. A write
 * request answered with code 100 starts PdfConvertTask. The task renders and saves every page in
 * the background, then passes the saved paths to PdfToImgConversionActivity as the paths extra.
 */
package com.ralrobex.pic_toolslibrary.pdf

import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.click.MultiActionClickListener
import app.click.ToolsClickRouter
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.shared.preferences.GlobalPreferenceManager
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import helper.ImageSaver
import java.io.File

/** PDF to images: each page of the chosen PDF saved as a PNG, then shown on the result screen. */
class PdfToImageActivity : BaseActivity() {
    /**
     * Must be set by a pick before the conversion runs, because the task reads it with !!.
     */
    var selectedPdf: File? = null
    private lateinit var nameText: TextView
    private val pickPdf = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            selectedPdf = PdfFiles.copy(this, uri)
            nameText.text = selectedPdf!!.name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalPreferenceManager.init(this)
        PDFBoxResourceLoader.init(this)
        setContentView(R.layout.activity_pdf_to_image)
        nameText = findViewById(R.id.pdf_name)
        findViewById<TextView>(R.id.choose_pdf).setOnClickListener(MultiActionClickListener(this, 2))
        findViewById<TextView>(R.id.convert_pdf).setOnClickListener(ToolsClickRouter(this, 2))
    }

    /** The write request made by the convert button (code 100): granted runs the conversion. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A cancelled request yields an empty grant array, so firstOrNull gives null and nothing
        // starts; other request codes are ignored as well.
        if (requestCode == 100 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) PdfConvertTask(null).execute()
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread, so
     * the toast and startActivity happen on the UI thread.
     */
    @Suppress("DEPRECATION")
    inner class PdfConvertTask(private val unused: Any?) : AsyncTask<Void, Void, ArrayList<String>?>() {
        /** Renders every page to `<external storage>/tools/pdf/<pdf name>/page-N.png`; null when the file is no PDF. */
        @Deprecated("AsyncTask")
        override fun doInBackground(vararg params: Void?): ArrayList<String>? = try {
            val pdf = selectedPdf!!
            PDDocument.load(pdf).use { document ->
                val renderer = PDFRenderer(document)
                (0 until document.numberOfPages).mapNotNullTo(ArrayList()) {
                    // Scale 2 renders at twice 72 dpi, so an A4 page of 595×842 pt becomes a
                    // 1190×1684 image. The zero-based index is shifted by one for the file name,
                    // so index 0 becomes page-1.png.
                    ImageSaver.save(renderer.renderImage(it, 2f), "tools/pdf/" + pdf.nameWithoutExtension, "page-${it + 1}.png")
                }
            }
        } catch (e: java.io.IOException) {
            // Only an IOException, such as from a file PDFBox cannot parse, becomes a null result.
            null
        }

        @Deprecated("AsyncTask")
        override fun onPostExecute(result: ArrayList<String>?) {
            // On failure the user gets a short toast and stays on this screen.
            if (result == null) {
                Toast.makeText(this@PdfToImageActivity, "转化失败", Toast.LENGTH_SHORT).show()
                return
            }
            // A PDF with no pages gives an empty list, which still opens the result screen.
            startActivity(Intent(this@PdfToImageActivity, PdfToImgConversionActivity::class.java).putStringArrayListExtra("paths", result))
        }
    }

    /** Explains the storage request before it is made. */
    class PdfGrantedCallback(private val activity: PdfToImageActivity) : ExplainReasonCallback {
        /**
         * PermissionX calls this when it should explain why the permissions in deniedList are
         * needed; confirming the dialog asks for them again.
         */
        override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
            scope.showRequestReasonDialog(deniedList, "选择PDF文件需要存储权限", "好的", "取消")
        }
    }

    /** Sends a permanently refused request to the settings page. */
    class PdfDeniedCallback(private val activity: PdfToImageActivity) : ForwardToSettingsCallback {
        /**
         * Called for permissions that were refused for good; confirming the dialog takes the user
         * to the app's settings page.
         */
        override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
            scope.showForwardToSettingsDialog(deniedList, "请到设置页面开启存储权限", "好的", "取消")
        }
    }

    /** The request's result: granted opens the PDF picker. */
    class PdfResultCallback(private val activity: PdfToImageActivity) : RequestCallback {
        override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            if (allGranted) activity.pickPdf.launch("application/pdf") else PdfFiles.refused(activity)
        }
    }
}
