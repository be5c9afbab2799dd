package com.ralrobex.pic_toolslibrary.pdf.base

import android.widget.ImageView
import base.BaseActivity

/** The save-end preview of a result image. */
class SaveEndActivity : BaseActivity() {
    var imageView: ImageView? = null
    var imagePath: String? = null
}
