/*
 * Starts the first edit page and finishes itself at once, so Back from that page leaves the editor
 * instead of returning to this empty screen.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.content.Intent
import android.os.Bundle
import base.BaseActivity

/** The photo blend editor's entry: opens its first page. */
class ToolsMainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, FirstEditPageActivity::class.java))
        finish()
    }
}
