/*
 * Shows ScaleConfirmDialog inside a full-width box that has a half-transparent black background.
 */
package app.permission.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun FontSizeContent() {
    // Dimmed backdrop behind the dialog
    Box(modifier = Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.5f))) {
        // Passes true and three empty lambdas, so any callback the dialog fires does nothing here.
        ScaleConfirmDialog(true, {}, {}, {})
    }
}
