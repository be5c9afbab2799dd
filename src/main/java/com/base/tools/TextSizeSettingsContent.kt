/*
 * Shows FontScaleSettings.FontScaleSettingsScreen with a back action that finishes the given
 * activity.
 */
package com.base.tools

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.permission.dialog.FontScaleSettings

/**
 * 字体大小设置内容
 */
@Composable
fun TextSizeSettingsContent(activity: TextSizeSettingsActivity) {
    // Keyed on the activity, so the same lambda is kept across recompositions.
    val onBack = remember(activity) { { activity.finish() } }
    FontScaleSettings.FontScaleSettingsScreen(onBack)
}
