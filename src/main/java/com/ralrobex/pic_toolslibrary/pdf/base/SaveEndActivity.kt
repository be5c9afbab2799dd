/*
 * Holds the save-end screen's state: the image view and the path from the imagePath extra, both as
 * public fields. The back and save buttons each get a listener built with this activity.
 */
package com.ralrobex.pic_toolslibrary.pdf.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.drawboard.MainMenuClickListener
import app.drawboard.PictureClickListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** The save-end preview of a result image (extra "imagePath"): save shows it sized to fit and saves it; back. */
class SaveEndActivity : BaseActivity() {
    var imageView: ImageView? = null
    /**
     * Null when the launching intent carries no imagePath extra.
     */
    var imagePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_end)
        imageView = findViewById(R.id.imageView)
        imagePath = intent.getStringExtra("imagePath")
        findViewById<View>(R.id.backTv).setOnClickListener(MainMenuClickListener(this, 4))
        findViewById<View>(R.id.saveBtn).setOnClickListener(PictureClickListener(this, 3))
    }
}
