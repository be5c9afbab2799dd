package com.ralrobex.pic_toolslibrary

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import base.BaseActivity
import helper.ActionHelper
import utils.ImageFileOpener
import java.io.File

/** Image compress: a picked image written again as JPEG at the chosen quality. */
class PCCompressActivity : BaseActivity() {
    class Binding(val qualitySeekBar: SeekBar, val previewImage: ImageView, val sizeText: TextView)

    lateinit var binding: Binding
    var bitmap: Bitmap? = null
    lateinit var sourceFile: File
    lateinit var compressedFile: File
    var imageFileOpener: ImageFileOpener? = null

    fun formatSize(size: Long): String = if (size < 1024) "$size B" else "%.2f KB".format(size / 1024.0)

    /** Writes an image again at [width] x [height] pixels, in [format] and [quality], as [outputDir]/[fileName]. */
    class Compressor(private val context: Context) {
        var width = 0f
        var height = 0f
        var quality = 100
        var format = Bitmap.CompressFormat.JPEG
        var fileName = ""
        var outputDir = ""

        fun compress(file: File): File {
            val source = BitmapFactory.decodeFile(file.absolutePath)
            val scaled = Bitmap.createScaledBitmap(source, width.toInt(), height.toInt(), true)
            val out = File(File(outputDir).apply { mkdirs() }, fileName)
            out.outputStream().use { scaled.compress(format, quality, it) }
            return out
        }
    }

    /** Receives the picked image. */
    class CameraCallback(private val activity: PCCompressActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            val file = File(activity.cacheDir, "compress_source.jpg")
            activity.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            activity.sourceFile = file
            activity.bitmap = BitmapFactory.decodeFile(file.absolutePath)
        }
    }
}
