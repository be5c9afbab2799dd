/*
 * Sets no layout. It posts DeferredRunnable to the main looper, so the runnable runs on the UI
 * thread 1500 ms after onCreate.
 */
package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.tools.DeferredRunnable
import base.BaseActivity

/** The picture tools' splash: after a short delay DeferredRunnable opens the main menu and closes this. */
class WelcomeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Handler(Looper.getMainLooper()).postDelayed(DeferredRunnable(this, 0), 1500)
    }
}
