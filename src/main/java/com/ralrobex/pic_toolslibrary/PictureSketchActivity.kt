package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** Placeholder for issue 11 (the sketch tool): only what SketchClickListener kind 1 uses. */
class PictureSketchActivity : BaseActivity() {
    var selectedImage: Any? = null
}
