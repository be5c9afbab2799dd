/*
 * Loads the picture from the imagePath extra into style_image. showImage is public, so another
 * image, either a path or a Uri, can replace it later, and open builds the intent that starts this
 * screen.
 */
package com.ralrobex.scanlibrary.img

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.drawboard.ButtonClickListener
import app.drawboard.TraceDrawingClickListener
import base.BaseActivity
import com.bumptech.glide.Glide
import com.hbsll.linghuixiaoyuandi.R

/** The picture style screen: shows the picture it was opened with; another can be chosen once media access is granted. */
class PicStyleActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_style)
        // A missing extra passes null to Glide, so no picture is loaded.
        showImage(intent.getStringExtra("imagePath"))
        findViewById<View>(R.id.back).setOnClickListener(TraceDrawingClickListener(this, 3))
        findViewById<View>(R.id.choose_image).setOnClickListener(ButtonClickListener(this, 3))
    }

    /** Shows [image] (a path or a uri). */
    fun showImage(image: Any?) {
        Glide.with(this).load(image).into(findViewById<ImageView>(R.id.style_image))
    }

    companion object {
        /** Opens the style screen on the image at [path] (extra `imagePath`). */
        @JvmStatic
        fun open(context: Context, path: String?) {
            // A null path is stored as a null extra, so the screen opens with no picture.
            context.startActivity(Intent(context, PicStyleActivity::class.java).putExtra("imagePath", path))
        }

    }
}
