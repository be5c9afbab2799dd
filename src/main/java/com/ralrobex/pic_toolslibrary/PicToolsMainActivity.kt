/*
 * Wires each tool entry to its own click router and turns the QR scan's result into a dialog. Two
 * classes named MultiActionClickListener from different packages are in use. The handlers one,
 * under the alias ScanClickListener, serves the scan entry and the dialog's button.
 */
package com.ralrobex.pic_toolslibrary

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.click.CompressClickRouter
import app.click.MultiActionClickListener
import app.click.ToolsClickRouter
import app.click.handlers.CategoryClickRouter
import app.click.handlers.SettingsClickRouter
import base.BaseActivity
import com.google.zxing.integration.android.IntentIntegrator
import com.hbsll.linghuixiaoyuandi.R
import app.click.handlers.MultiActionClickListener as ScanClickListener

/** The picture tools' main menu: one entry per tool, and the QR scan's result. */
class PicToolsMainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_tools_main)
        findViewById<View>(R.id.main_watermark).setOnClickListener(MultiActionClickListener(this, 1))
        findViewById<View>(R.id.main_color).setOnClickListener(ToolsClickRouter(this, 1))
        findViewById<View>(R.id.main_compress).setOnClickListener(CompressClickRouter(this, 1))
        findViewById<View>(R.id.main_scan).setOnClickListener(ScanClickListener(this, 3))
        findViewById<View>(R.id.main_display).setOnClickListener(CategoryClickRouter(this, 2))
        findViewById<View>(R.id.main_setting).setOnClickListener(SettingsClickRouter(this, 2))
    }

    /** The scanned text is shown in a dialog that its 确定 closes; a cancelled scan shows nothing. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for any result that isn't the scan's, and those results
        // go on to the default handling.
        if (result == null) return super.onActivityResult(requestCode, resultCode, data)
        // A null contents means the scan was cancelled.
        val contents = result.contents ?: return
        val dialog = AlertDialog.Builder(this).setTitle("扫描结果").setMessage(contents)
            .setPositiveButton("确定", null).show()
        // getButton is non-null only after show. Replacing the listener takes over the button's
        // click, so closing the dialog now depends on ScanClickListener instead of the automatic
        // dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ScanClickListener(dialog, 1))
    }
}
