/*
 * Decodes the file at the path extra into the image view and opens a dialog over it. This happens
 * on every creation, including when the page is recreated.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.app.Dialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.ImageView
import app.ui.listeners.CloseDialogListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** Shows the saved picture (the "path" extra), with a dialog saying where it went. */
class MyCreationViewPageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_creation_view_page)
        // decodeFile returns null for a missing or undecodable file, which leaves the view empty
        // instead of failing.
        findViewById<ImageView>(R.id.creationImage).setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path")))
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_my_creation)
        dialog.findViewById<android.view.View>(R.id.closeDialog).setOnClickListener(CloseDialogListener(this, dialog))
        dialog.show()
    }
}
