/*
 * Renders a fixed label as Text; its RowScope receiver lets it serve as row slot content.
 */
package app.permission.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.LargeFontButton() {
    Text("\u5927\u53F7\u5B57\u4F53 (\u63A8\u8350\u503C: 1.45x)")
}
