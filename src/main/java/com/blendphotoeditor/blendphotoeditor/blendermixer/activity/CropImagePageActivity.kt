/*
 * Loads the image at the intent's uri into the crop view and gives the page to two listeners, one
 * for back and one for confirm. cropImageView is public and holds all of the page's crop state.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import app.ui.listeners.CropBackListener
import app.ui.listeners.CropConfirmListener
import base.BaseActivity
import com.canhub.cropper.CropImageView
import com.hbsll.linghuixiaoyuandi.R

/** Crops the picked photo (the intent's data): OK hands the crop to the first page, back leaves it. */
class CropImagePageActivity : BaseActivity() {
    lateinit var cropImageView: CropImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop_image_page)
        cropImageView = findViewById(R.id.cropImageView)
        // Needs intent data with a readable uri, since both !! throw otherwise. use closes the
        // stream once decoding ends, and the whole image is decoded at full size.
        cropImageView.setImageBitmap(contentResolver.openInputStream(intent.data!!)!!.use { BitmapFactory.decodeStream(it) })
        findViewById<View>(R.id.cropBack).setOnClickListener(CropBackListener(this))
        findViewById<View>(R.id.cropOk).setOnClickListener(CropConfirmListener(this))
    }
}
