/*
 * Lets the user pick a picture and pass it on to the sketch step. The pick button asks
 * ActionHelper for an image uri, decodes it into selectedImage and previews it. The sketch button
 * gets a SketchClickListener holding this activity.
 */
package com.ralrobex.pic_toolslibrary

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.click2.SketchClickListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import helper.ActionHelper

/** The sketch tool: a picked picture turned into a pencil sketch and saved. */
class PictureSketchActivity : BaseActivity() {
    var selectedImage: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_sketch)
        val previewImage = findViewById<ImageView>(R.id.previewImage)
        findViewById<View>(R.id.pickBtn).setOnClickListener {
            // A missing stream or an undecodable file leaves selectedImage null, and passing null
            // to setImageBitmap clears the preview.
            ActionHelper.instance.pickImage(this) { uri ->
                selectedImage = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                previewImage.setImageBitmap(selectedImage)
            }
        }
        findViewById<View>(R.id.sketchBtn).setOnClickListener(SketchClickListener(this, 1))
    }
}
