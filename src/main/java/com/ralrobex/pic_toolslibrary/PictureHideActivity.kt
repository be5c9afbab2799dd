package com.ralrobex.pic_toolslibrary

import android.net.Uri
import base.BaseActivity
import helper.ActionHelper

/** The hide-picture tool. */
class PictureHideActivity : BaseActivity() {
    var imageLoaded = false
    var actionReady = false
    var pickedImage: Uri? = null

    /** Receives the picked picture. */
    class ActionCallback(private val activity: PictureHideActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            activity.pickedImage = uri
            activity.imageLoaded = true
        }
    }

    /** Receives the picked picture to hide in the first one. */
    class HideCallback(private val activity: PictureHideActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            activity.actionReady = true
        }
    }
}
