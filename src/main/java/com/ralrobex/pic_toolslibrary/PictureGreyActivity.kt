/*
 * ActionCallback loads a picked picture into selectedImage and the preview. SaveTask turns that
 * picture grey and hands the result to SaveBitmapTask. The two classes share state only through
 * the activity's fields, so a pick must come before a save.
 */
package com.ralrobex.pic_toolslibrary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.drawboard.MainMenuClickListener
import app.drawboard.PictureClickListener
import app.drawboard.TraceDrawingClickListener
import app.tasks.SaveBitmapTask
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import helper.ActionHelper

/** Black-and-white colouring: a picked picture, turned to black and white (grey) and saved. */
class PictureGreyActivity : BaseActivity() {
    /**
     * Null until a picture has been decoded, and SaveTask requires it to be set.
     */
    var selectedImage: Bitmap? = null
    lateinit var previewImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_grey)
        previewImage = findViewById(R.id.previewImage)
        findViewById<View>(R.id.backTv).setOnClickListener(PictureClickListener(this, 2))
        findViewById<View>(R.id.pickBtn).setOnClickListener(MainMenuClickListener(this, 3))
        findViewById<View>(R.id.saveBtn).setOnClickListener(TraceDrawingClickListener(this, 2))
    }

    /** Receives the picked picture. */
    class ActionCallback(private val activity: PictureGreyActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            // If the stream can't be opened, selectedImage keeps its previous value. An
            // undecodable stream sets it to null.
            activity.contentResolver.openInputStream(uri)?.use {
                activity.selectedImage = android.graphics.BitmapFactory.decodeStream(it)
            }
            activity.previewImage.setImageBitmap(activity.selectedImage)
        }
    }

    /** Processes [selectedImage] and saves the result, off the main thread. */
    class SaveTask(private val activity: PictureGreyActivity) : Runnable {
        override fun run() {
            val source = activity.selectedImage!!
            // Draws into a new bitmap, so the picked picture stays in colour.
            val grey = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            // Saturation 0 maps each pixel to a weighted luminance, so pure red becomes a dark
            // grey near 54.
            val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
            Canvas(grey).drawBitmap(source, 0f, 0f, paint)
            // Called directly, so saving runs on the same thread as this task.
            SaveBitmapTask(activity, grey).run()
        }
    }
}
