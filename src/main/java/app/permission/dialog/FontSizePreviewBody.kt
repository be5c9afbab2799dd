/*
 * Private wrapper that renders FontScaleSettingsScreen with a click handler that does nothing.
 */
package app.permission.dialog

import androidx.compose.runtime.Composable
import app.permission.dialog.FontScaleSettings.FontScaleSettingsScreen

@Composable
private fun FontSizePreviewBody() {
    FontScaleSettingsScreen(onClick = {})
}
