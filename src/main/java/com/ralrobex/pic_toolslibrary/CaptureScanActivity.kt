/*
 * Gives the zxing capture screen the app's own layout and wires a back button, while the library's
 * scanning logic runs unchanged.
 */
package com.ralrobex.pic_toolslibrary

import android.view.View
import app.click.handlers.ActivityClickRouter
import com.hbsll.linghuixiaoyuandi.R
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/** The QR scan screen: the library's capture screen under the app's name, with a back button. */
class CaptureScanActivity : CaptureActivity() {
    override fun initializeContent(): DecoratedBarcodeView {
        // The layout must be set before the lookups. It must hold a DecoratedBarcodeView with id
        // zxing_barcode_scanner, which the library then drives.
        setContentView(R.layout.activity_capture_scan)
        findViewById<View>(R.id.capture_back).setOnClickListener(ActivityClickRouter(this, 4))
        return findViewById(R.id.zxing_barcode_scanner)
    }
}
