/*
 * Renders a fixed escaped string as Text, used for the title slot.
 */
package app.permission.dialog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun FontSizeTitle() {
    Text("\u5B57\u4F53\u5927\u5C0F\u8BBE\u7F6E")
}
