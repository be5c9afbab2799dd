/*
 * Shows the pages saved by PdfToImageActivity. It displays a line with the count and folder, then
 * stacks one ImageView per path in the images layout.
 */
package com.ralrobex.pic_toolslibrary.pdf

import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.click.SettingClickRouter
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** The PDF-to-images result: the saved page images (extra "paths"), one below the other. */
class PdfToImgConversionActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_to_img_conversion)
        val paths = intent.getStringArrayListExtra("paths").orEmpty()
        // The folder is cut from the first path, so /x/tools/pdf/doc/page-1.png shows
        // /x/tools/pdf/doc. With no paths, the count is 0 and the folder is blank.
        findViewById<TextView>(R.id.result_text).text = "共" + paths.size + "张图片，已保存到" + paths.firstOrNull()?.substringBeforeLast('/').orEmpty()
        findViewById<TextView>(R.id.back).setOnClickListener(SettingClickRouter(this, 3))
        val images = findViewById<LinearLayout>(R.id.images)
        // Each file is decoded at full size, and adjustViewBounds keeps each page's aspect ratio
        // in the stack.
        for (path in paths) images.addView(ImageView(this).apply { adjustViewBounds = true; setImageBitmap(BitmapFactory.decodeFile(path)) })
    }
}
