package com.ralrobex.pic_toolslibrary

import android.graphics.Bitmap
import android.net.Uri
import base.BaseActivity
import helper.ActionHelper

/** Black-and-white colouring: a picked picture, processed and saved. */
class PictureGreyActivity : BaseActivity() {
    var selectedImage: Bitmap? = null

    /** Receives the picked picture. */
    class ActionCallback(private val activity: PictureGreyActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            activity.contentResolver.openInputStream(uri)?.use {
                activity.selectedImage = android.graphics.BitmapFactory.decodeStream(it)
            }
        }
    }

    /** Processes [selectedImage] and saves the result, off the main thread. */
    class SaveTask(private val activity: PictureGreyActivity) : Runnable {
        override fun run() {
        }
    }
}
