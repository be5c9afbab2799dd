/*
 * Encrypts a chosen PDF with a password. The nested Granted, Denied and RequestResult classes are
 * PermissionX callbacks for a storage request. A full grant launches pickPdf, which copies the
 * chosen file into the cache and shows its name. addPassword then loads the PDF at a uri, protects
 * it and saves an encrypted copy under outputDir().
 */
package com.ralrobex.pic_toolslibrary.pdf

import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.click.handlers.ActivityClickListener
import app.click.handlers.PasswordPdfClickRouter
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
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import java.io.File

/** Adds a password to a chosen PDF. */
class AddPasswordToPdfActivity : BaseActivity() {
    lateinit var passwordEdit: EditText
    /**
     * A cache copy made by PdfFiles.copy; it is null until a pick returns a uri.
     */
    var pdfFile: File? = null
    private lateinit var nameText: TextView
    /**
     * Registered as a field initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. A cancelled pick returns null and changes nothing.
     */
    private val pickPdf = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            pdfFile = PdfFiles.copy(this, uri)
            nameText.text = pdfFile!!.name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalPreferenceManager.init(this)
        // PDFBox on Android must be initialised with a context before any PDF is loaded, so this
        // runs before the buttons are wired.
        PDFBoxResourceLoader.init(this)
        setContentView(R.layout.activity_add_password_to_pdf)
        passwordEdit = findViewById(R.id.password_edit)
        nameText = findViewById(R.id.pdf_name)
        findViewById<TextView>(R.id.choose_pdf).setOnClickListener(PasswordPdfClickRouter(this, 3))
        findViewById<TextView>(R.id.add_password).setOnClickListener(ActivityClickListener(this, 3))
    }

    /** Writes an encrypted copy of the PDF at [uri] that opens only with [password]. */
    fun addPassword(uri: Uri, password: String) {
        // A uri whose path ends in report.pdf gives report_加密.pdf directly in tools/pdf/, because
        // outputDir() is called with no sub-folder.
        val out = File(PdfFiles.outputDir(), File(uri.path!!).nameWithoutExtension + "_加密.pdf")
        // Stream and document both close through use, even when loading or saving throws. The
        // owner and user passwords are the same string, the default AccessPermission grants every
        // permission once the file is opened, and the key is 128 bits. The protection takes effect
        // when save writes the file.
        contentResolver.openInputStream(uri)!!.use { input ->
            PDDocument.load(input).use { document ->
                document.protect(StandardProtectionPolicy(password, password, AccessPermission()).apply { encryptionKeyLength = 128 })
                document.save(out)
            }
        }
        // Reached only if loading and saving succeed; an exception from either propagates to the
        // caller, and no toast is shown.
        Toast.makeText(this, "加密成功，已保存到" + out.path, Toast.LENGTH_LONG).show()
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

    /** The request's result: granted opens the PDF picker. */
    class RequestResult(private val activity: AddPasswordToPdfActivity) : RequestCallback {
        override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
            // Any denial, even a partial one, goes to PdfFiles.refused. Only a full grant opens
            // the picker, filtered to PDF files.
            if (allGranted) activity.pickPdf.launch("application/pdf") else PdfFiles.refused(activity)
        }
    }
}
