package com.ralrobex.scanlibrary.img

import base.BaseActivity

/** One local image. */
class ImgDetailsActivity : BaseActivity() {
    var currentImage: Any? = null

    fun handleImage(delete: Boolean) {
    }
}
