package com.ralrobex.pic_toolslibrary

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import base.BaseActivity
import com.google.android.material.textfield.TextInputLayout
import java.io.File

/**
 * Placeholder for issue 11 (the text-on-picture screen): only what BackPressClickListener kind 1,
 * app.click2.PrivacyPolicyClickListener kind 1 and PictureText(Submit)ClickListener kind 1 use
 * (those two compile for the recognition camera's kinds, issue 8).
 */
class PictureTextActivity : BaseActivity() {
    class Binding(val colorPreview: View, val textInput: EditText, val textInputLayout: TextInputLayout, val sizeSlider: SeekBar)

    lateinit var binding: Binding
    var textColor = 0
    var fontSize = 0
    var selectedImage: Uri? = null
    var sourceImageUri: Uri? = null

    fun createOutputFile(): File = TODO("issue 11")

    inner class PictureTextThread(
        val source: Uri?, val fontSize: Int, val output: File, val textColor: Int, val text: String, val sizeProgress: Int,
    ) : Thread() {
        override fun run(): Unit = TODO("issue 11")
    }

    companion object {
        /** The image pick's result callback for [activity]. */
        @JvmStatic
        fun a(activity: PictureTextActivity): helper.ActionHelper.Callback = TODO("issue 11")
    }
}
