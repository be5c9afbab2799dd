package com.ralrobex.pic_toolslibrary

import android.net.Uri
import base.BaseActivity
import helper.ActionHelper

/** The low-poly effect tool. */
class PictureLowPolyActivity : BaseActivity() {
    var pickedImage: Uri? = null

    /** Receives the picked picture. */
    class Callback(private val activity: PictureLowPolyActivity) : ActionHelper.Callback {
        override fun onPicked(uri: Uri) {
            activity.pickedImage = uri
        }
    }
}
