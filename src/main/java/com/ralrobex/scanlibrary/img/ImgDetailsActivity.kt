/*
 * Loads the image file named by the path extra with Glide and wires the back, delete and keep
 * views; handleImage finishes the screen whether or not it deleted anything.
 */
package com.ralrobex.scanlibrary.img

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.click.SettingClickRouter
import app.drawboard.OfflineDrawClickListener
import app.drawboard.ToolActionClickListener
import base.BaseActivity
import com.bumptech.glide.Glide
import com.hbsll.linghuixiaoyuandi.R
import java.io.File

/** One local image (extra "path"): delete it or keep it. */
class ImgDetailsActivity : BaseActivity() {
    /**
     * Stays null when the extra is missing or does not name a regular file; Glide is then given
     * null.
     */
    var currentImage: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_details)
        val path = intent.getStringExtra("path")
        if (path != null && File(path).isFile) currentImage = path
        Glide.with(this).load(currentImage).into(findViewById<ImageView>(R.id.detail_image))
        findViewById<View>(R.id.back).setOnClickListener(SettingClickRouter(this, 4))
        findViewById<View>(R.id.delete_image).setOnClickListener(ToolActionClickListener(this, 4))
        findViewById<View>(R.id.keep_image).setOnClickListener(OfflineDrawClickListener(this, 3))
    }

    /** Deletes the image ([delete] true) or keeps it, then closes. */
    fun handleImage(delete: Boolean) {
        // The toast shows only when the file system reports that the file was removed.
        if (delete && File(currentImage as String).delete()) {
            Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
        }
        finish()
    }
}
