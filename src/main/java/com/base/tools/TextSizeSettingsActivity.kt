/*
 * Hosts the text-size settings screen: onCreate sets TextSizeSettingsContent, wrapped in
 * MaterialTheme, as the content and passes it this activity.
 */
package com.base.tools

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import base.BaseActivity

/**
 * 字体大小设置Activity
 */
class TextSizeSettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                TextSizeSettingsContent(this@TextSizeSettingsActivity)
            }
        }
    }
}
