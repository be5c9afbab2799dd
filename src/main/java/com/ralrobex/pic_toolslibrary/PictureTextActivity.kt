/*
 * Draws the user's text onto a picked picture and saves the result. imagePickCallback stores both
 * the picked uri and its decoded bitmap. The click listeners built in onCreate receive this
 * activity, so they can reach its binding, colour and size fields. PictureTextThread reopens the
 * picture from sourceImageUri on a worker thread, draws the text centred and saves the picture
 * through SaveBitmapTask on that same thread.
 */
package com.ralrobex.pic_toolslibrary

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import app.click2.BackPressClickListener
import app.click2.PictureTextClickListener
import app.click2.PictureTextSubmitClickListener
import app.click2.PrivacyPolicyClickListener
import app.tasks.SaveBitmapTask
import base.BaseActivity
import com.google.android.material.textfield.TextInputLayout
import com.hbsll.linghuixiaoyuandi.R
import helper.ActionHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Text on a picture: a picked picture, a text, its colour and size; generate draws the text on and saves it. */
class PictureTextActivity : BaseActivity() {
    /**
     * colorPreview alone is nullable, so code that touches it must allow for a layout without that
     * view.
     */
    class Binding(val colorPreview: View?, val textInput: EditText, val textInputLayout: TextInputLayout, val sizeSlider: SeekBar, val previewImage: ImageView)

    lateinit var binding: Binding
    var textColor = Color.RED
    /** The base text size, in 1/360 of the picture's width; the size slider's progress adds to it. */
    var fontSize = 16
    var selectedImage: Bitmap? = null
    /**
     * Must be set by a pick before a PictureTextThread runs, because the thread rereads the
     * picture from this uri rather than using selectedImage.
     */
    var sourceImageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_text)
        binding = Binding(findViewById(R.id.colorPreview), findViewById(R.id.textInput), findViewById(R.id.textInputLayout),
            findViewById(R.id.sizeSlider), findViewById(R.id.previewImage))
        binding.colorPreview?.setBackgroundColor(textColor)
        findViewById<View>(R.id.backTv).setOnClickListener(BackPressClickListener(this, 1))
        findViewById<View>(R.id.pickBtn).setOnClickListener(PrivacyPolicyClickListener(this, 1))
        findViewById<View>(R.id.colorBtn).setOnClickListener(PictureTextClickListener(this, 1))
        findViewById<View>(R.id.generateBtn).setOnClickListener(PictureTextSubmitClickListener(this, 1))
    }

    /** The file the generated picture is saved as: a new name in the tools' folder. */
    fun createOutputFile(): File = File(File(Environment.getExternalStorageDirectory(), SaveBitmapTask.DIR),
        "Text-" + SimpleDateFormat("yyyyMMdd-HH-mm-ss").format(Date()) + ".png")

    /** Draws [text] centred on the picture at [source] in [textColor] and saves it as [output]. */
    inner class PictureTextThread(
        private val source: Uri?, private val fontSize: Int, private val output: File,
        private val textColor: Int, private val text: String, private val sizeProgress: Int,
    ) : Thread() {
        // The decoded bitmap is copied to a mutable ARGB_8888 one because BitmapFactory returns an
        // immutable bitmap, and a Canvas can only draw into a mutable one.
        override fun run() {
            val picture = contentResolver.openInputStream(source!!)!!.use { BitmapFactory.decodeStream(it) }
                .copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = textColor
                textAlign = Paint.Align.CENTER
                // The size scales with the picture's width, so the text covers the same share of
                // the picture at any resolution. For example, base 16 plus progress 4 on a picture
                // 1080 wide gives 20 × 1080 / 360 = 60 px.
                textSize = (fontSize + sizeProgress) * picture.width / 360f
            }
            // ascent is negative and descent is positive, so their mean is the offset from the
            // baseline to the glyphs' middle. With ascent -56 and descent 14, the baseline sits 21
            // px below the picture's centre line.
            val baseline = picture.height / 2f - (paint.ascent() + paint.descent()) / 2
            Canvas(picture).drawText(text, picture.width / 2f, baseline, paint)
            // run() is called directly, so the save happens on this worker thread; only the output
            // file's name is passed on, not its folder.
            SaveBitmapTask(this@PictureTextActivity, picture, output.name).run()
        }
    }

    companion object {
        /** The image pick's result callback for [activity]: the picture is kept and shown. */
        @JvmStatic
        fun imagePickCallback(activity: PictureTextActivity) = ActionHelper.Callback { uri ->
            activity.sourceImageUri = uri
            activity.selectedImage = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            activity.binding.previewImage.setImageBitmap(activity.selectedImage)
        }
    }
}
