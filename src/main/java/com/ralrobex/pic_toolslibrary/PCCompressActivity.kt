/*
 * PickCallback takes a picked image, copies it to a cache file and shows it with its size.
 * Compressor then writes it again at a chosen size, format and quality. State shared with the
 * click routers lives in public fields: binding holds the views, and sourceFile and bitmap come
 * from the pick. sourceFile is lateinit, so reading it before any pick throws
 * UninitializedPropertyAccessException.
 */
package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.click.handlers.CompressClickRouter
import app.click.handlers.PdfClickRouter
import app.click.handlers.ToolbarClickRouter
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import helper.ActionHelper
import utils.ImageFileOpener
import java.io.File

/** Image compress: a picked image written again as JPEG at the chosen quality. */
class PCCompressActivity : BaseActivity() {
    /**
     * Holds the quality slider, the preview and the size label, all found in onCreate.
     */
    class Binding(val qualitySeekBar: SeekBar, val previewImage: ImageView, val sizeText: TextView)

    lateinit var binding: Binding
    var bitmap: Bitmap? = null
    lateinit var sourceFile: File
    lateinit var compressedFile: File
    var imageFileOpener: ImageFileOpener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pc_compress)
        binding = Binding(findViewById(R.id.compress_quality), findViewById(R.id.compress_preview), findViewById(R.id.compress_size))
        findViewById<View>(R.id.compress_pick).setOnClickListener(PdfClickRouter(this, 3))
        findViewById<View>(R.id.compress_start).setOnClickListener(CompressClickRouter(this, 3))
        findViewById<View>(R.id.compress_back).setOnClickListener(ToolbarClickRouter(this, 3))
    }

    /**
     * 512 gives "512 B" and 2048 gives "2.00 KB". The decimal separator follows the default
     * locale.
     */
    fun formatSize(size: Long): String = if (size < 1024) "$size B" else "%.2f KB".format(size / 1024.0)

    /** Writes an image again at [width] x [height] pixels, in [format] and [quality], as [outputDir]/[fileName]. */
    class Compressor(private val context: Context) {
        // Target size in pixels, cut to Int when scaling, so 799.9 becomes 799. Both must be set
        // above 0 before compress, since createScaledBitmap rejects zero sizes.
        var width = 0f
        var height = 0f
        var quality = 100
        var format = Bitmap.CompressFormat.JPEG
        var fileName = ""
        var outputDir = ""

        fun compress(file: File): File {
            val source = BitmapFactory.decodeFile(file.absolutePath)
            val scaled = Bitmap.createScaledBitmap(source, width.toInt(), height.toInt(), true)
            // Creates the output folder if needed, and a file of the same name is overwritten.
            val out = File(File(outputDir).apply { mkdirs() }, fileName)
            // The PNG format ignores quality.
            out.outputStream().use { scaled.compress(format, quality, it) }
            return out
        }
    }

    /** Receives the picked image: kept as the source and shown with its size. */
    class PickCallback(private val activity: PCCompressActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            // Every pick overwrites the same cache file, so only the latest source is kept.
            val file = File(activity.cacheDir, "compress_source.jpg")
            // If the stream can't be opened, the copy is skipped and the file keeps its earlier
            // content.
            activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            activity.sourceFile = file
            activity.bitmap = BitmapFactory.decodeFile(file.absolutePath)
            activity.binding.previewImage.setImageBitmap(activity.bitmap)
            activity.binding.sizeText.text = "Size : ${activity.formatSize(file.length())}"
        }
    }
}
