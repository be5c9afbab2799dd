/*
 * Renders a fixed reset label as Text; its RowScope receiver limits it to row slots.
 */
package app.permission.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.ResetFontButton() {
    Text("\u6062\u590D\u9ED8\u8BA4 (1.00x)")
}
