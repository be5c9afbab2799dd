/*
 * Compose screen whose whole content is FlashlightScreen; the activity has no views or state of
 * its own.
 */
package com.base.toolslibrary.activity.light

import android.os.Bundle
import androidx.activity.compose.setContent
import app.flashlight.FlashlightScreen
import base.BaseActivity

/** The flashlight: hosts [FlashlightScreen], whose own top bar closes it. */
class FlashLightActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { FlashlightScreen() }
    }
}
