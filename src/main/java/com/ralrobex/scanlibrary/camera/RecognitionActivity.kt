/*
 * Holds the state that recognition screens share with their result callbacks: the loading dialog,
 * the path of the last compressed photo and the recognition mode, all public and mutable.
 */
package com.ralrobex.scanlibrary.camera

import android.app.Dialog
import base.BaseActivity

/**
 * A camera screen whose photos go to the recognition service (the recognition camera and the
 * spyglass): what the result callbacks (WordInfoCallback, CurrencyInfoCallback) read of it.
 */
abstract class RecognitionActivity : BaseActivity() {
    var loadingDialog: Dialog? = null
    /** The compressed photo last sent for recognition. */
    var imagePath: String? = null
    /** The extra `viewFromType`: which recognition a photo goes to. */
    var scanMode = 0
}
