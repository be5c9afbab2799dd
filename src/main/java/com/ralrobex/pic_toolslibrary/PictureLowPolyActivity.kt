/*
 * Keeps the picked picture's uri and shows it in the preview, with a back button. The pick arrives
 * through Callback.
 */
package com.ralrobex.pic_toolslibrary

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.drawboard.SaveDrawingClickListener
import app.drawboard.BrushClickListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import helper.ActionHelper

/** The low-poly effect tool: pick a picture (shown), back. */
class PictureLowPolyActivity : BaseActivity() {
    var pickedImage: Uri? = null
    lateinit var previewImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_low_poly)
        previewImage = findViewById(R.id.previewImage)
        findViewById<View>(R.id.backTv).setOnClickListener(BrushClickListener(this, 3))
        findViewById<View>(R.id.pickBtn).setOnClickListener(SaveDrawingClickListener(this, 3))
    }

    /** Receives the picked picture. */
    class Callback(private val activity: PictureLowPolyActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            activity.pickedImage = uri
            // Only the uri is kept, and setImageURI decodes the picture from it for display.
            activity.previewImage.setImageURI(uri)
        }
    }
}
