package com.ralrobex.pic_toolslibrary

import com.journeyapps.barcodescanner.CaptureActivity

/** The QR scan screen: the library's capture screen under the app's name. */
class CaptureScanActivity : CaptureActivity()
