/*
 * Collects two picked pictures, the surface one through ActionCallback and the hidden one through
 * HideCallback, and shows each in its own preview. Each callback raises its own flag, imageLoaded
 * or actionReady, which records which picture is present.
 */
package com.ralrobex.pic_toolslibrary

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.drawboard.ButtonClickListener
import app.drawboard.HideActionClickListener
import app.drawboard.HideClickListener
import app.drawboard.ClearClickListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R
import helper.ActionHelper

/**
 * The hide-picture tool: a surface picture and a hidden one make one picture that shows the
 * surface on a white background and the hidden picture on a black one.
 */
class PictureHideActivity : BaseActivity() {
    /**
     * Set to true only when a surface picture arrives, and nothing here resets it.
     */
    var imageLoaded = false
    /**
     * Set to true only when a hidden picture arrives, and nothing here resets it.
     */
    var actionReady = false
    var pickedImage: Uri? = null
    var hiddenImage: Uri? = null
    lateinit var surfacePreview: ImageView
    lateinit var hiddenPreview: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_hide)
        surfacePreview = findViewById(R.id.surfacePreview)
        hiddenPreview = findViewById(R.id.hiddenPreview)
        findViewById<View>(R.id.backTv).setOnClickListener(HideClickListener(this, 2))
        findViewById<View>(R.id.pickSurfaceBtn).setOnClickListener(ButtonClickListener(this, 2))
        findViewById<View>(R.id.pickHiddenBtn).setOnClickListener(HideActionClickListener(this, 2))
        findViewById<View>(R.id.hideBtn).setOnClickListener(ClearClickListener(this, 1))
    }

    /** Receives the surface picture. */
    class ActionCallback(private val activity: PictureHideActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            activity.pickedImage = uri
            // setImageURI loads the picture straight from the uri. Only the uri is kept, not a
            // bitmap.
            activity.surfacePreview.setImageURI(uri)
            activity.imageLoaded = true
        }
    }

    /** Receives the picture to hide in the surface one. */
    class HideCallback(private val activity: PictureHideActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            activity.hiddenImage = uri
            activity.hiddenPreview.setImageURI(uri)
            activity.actionReady = true
        }
    }
}
