/*
 * Holds the mosaic screen's state. The pick and process buttons each get a listener holding this
 * activity, and imageUri and previewImage are the public fields that this activity exposes to
 * them.
 */
package com.ralrobex.pic_toolslibrary

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.click2.BlurAlbumClickListener
import app.click2.BlurPictureClickListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** The mosaic tool: a picked picture, pixelated in blocks and saved. */
class ToolsPictureBlurActivity : BaseActivity() {
    /**
     * Null until a picture is picked; nothing in this class sets it.
     */
    var imageUri: Uri? = null
    lateinit var previewImage: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools_picture_blur)
        previewImage = findViewById(R.id.previewImage)
        findViewById<View>(R.id.pickBtn).setOnClickListener(BlurAlbumClickListener(this, 1))
        findViewById<View>(R.id.processBtn).setOnClickListener(BlurPictureClickListener(this, 1))
    }
}
