package com.ralrobex.scanlibrary.camera

import base.BaseActivity
import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import viewmodel.ScanViewModel

/**
 * Placeholder for issue 9 (the permit scan): only what CardScanClickListener kind 1 and
 * SketchClickListener kind 2 use. Issue 9 writes the screen.
 */
class CardScanActivity : BaseActivity() {
    var imagePath: String? = null
    var cardType = 0
    var scanViewModel: ScanViewModel? = null
    var tokenBean: DiscernTokenBean? = null
    var isRecognizing = false

    fun continueScan(): Unit = TODO("issue 9")
}
