/*
 * Turns a set of picked images into one PDF with one image per page. chooseImages opens the
 * multi-image picker, and its result goes straight to writePdf. writePdf decodes each image, adds
 * a page of the image's size, draws the image, saves the document under outputDir() and then
 * reports the path in both the text view and a toast.
 */
package com.ralrobex.pic_toolslibrary.pdf

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import app.click.handlers.PdfClickRouter
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import com.shared.preferences.GlobalPreferenceManager
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import java.io.File

/** Image to PDF: the chosen images written as one PDF, one page each. */
class ImageToPdfActivity : BaseActivity() {
    private lateinit var resultText: TextView
    /**
     * An empty selection, as after a cancel, writes nothing.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) writePdf(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalPreferenceManager.init(this)
        PDFBoxResourceLoader.init(this)
        setContentView(R.layout.activity_image_to_pdf)
        resultText = findViewById(R.id.result_text)
        findViewById<TextView>(R.id.choose_images).setOnClickListener(PdfClickRouter(this, 4))
    }

    /** Storage may be used: the images are chosen next. */
    fun chooseImages() = pickImages.launch("image/*")

    private fun writePdf(uris: List<Uri>) {
        val out = File(PdfFiles.outputDir(), "Image-" + System.currentTimeMillis() + ".pdf")
        PDDocument().use { document ->
            for (uri in uris) {
                // An image whose decode returns null is skipped, so only decodable images get a
                // page.
                val bitmap = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) } ?: continue
                // The page measures as many points as the bitmap has pixels. A 1200×800 image
                // therefore gets a 1200×800 pt page, and drawing at 0,0 fills it exactly.
                val page = PDPage(PDRectangle(bitmap.width.toFloat(), bitmap.height.toFloat()))
                document.addPage(page)
                PDPageContentStream(document, page).use { it.drawImage(JPEGFactory.createFromImage(document, bitmap), 0f, 0f) }
            }
            document.save(out)
        }
        resultText.text = "已保存到" + out.path
        Toast.makeText(this, "已保存到" + out.path, Toast.LENGTH_LONG).show()
    }
}
