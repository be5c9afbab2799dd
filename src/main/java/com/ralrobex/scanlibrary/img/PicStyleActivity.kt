package com.ralrobex.scanlibrary.img

import android.content.Context
import android.content.Intent
import base.BaseActivity

/** The picture style screen (issue 9 writes it; [open] is what the recognition cameras call). */
class PicStyleActivity : BaseActivity() {
    companion object {
        /** Opens the style screen on the image at [path] (extra `imagePath`). */
        @JvmStatic
        fun open(context: Context, path: String) {
            context.startActivity(Intent(context, PicStyleActivity::class.java).putExtra("imagePath", path))
        }

        /** The camera task's name for [open]. */
        @JvmStatic
        fun start(context: Context, path: String) = open(context, path)
    }
}
