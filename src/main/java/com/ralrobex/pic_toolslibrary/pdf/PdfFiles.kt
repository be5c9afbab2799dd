/*
 * Holds helpers that the PDF screens call. outputDir() gives a folder under external storage.
 * copy() brings a picked document into the app cache so it can be read as a File. refused() stores
 * a flag and shows a toast.
 */
package com.ralrobex.pic_toolslibrary.pdf

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import utils.AppPreferences
import java.io.File

/** What the PDF tools share: their output folder, the copy of a chosen document, a refused storage request. */
object PdfFiles {
    /** `<external storage>/tools/pdf/<sub>`, made when missing. */
    fun outputDir(sub: String = ""): File =
        File(Environment.getExternalStorageDirectory(), "tools/pdf/$sub").apply { mkdirs() }

    /** Copies the document the picker returned into the cache, under its own name. */
    fun copy(context: Context, uri: Uri): File {
        // A last segment of primary:Download/a.pdf keeps only a.pdf, and a null segment gives the
        // name file.
        val file = File(context.cacheDir, (uri.lastPathSegment ?: "file").substringAfterLast('/'))
        // An existing cache file of the same name is overwritten.
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    /** A refused request is remembered (the gates then only point at the settings page). */
    fun refused(context: Context) {
        AppPreferences.preference.edit().putBoolean("isGetFilePremiss", true).apply()
        Toast.makeText(context, "获取本地文件权限被拒绝，请到设置页面开启权限", Toast.LENGTH_LONG).show()
    }
}
