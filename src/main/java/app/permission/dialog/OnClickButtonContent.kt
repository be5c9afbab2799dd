/*
 * Wraps the shared back-icon slot in an IconButton that calls the given onClick when tapped.
 */
package app.permission.dialog

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun OnClickButtonContent(onClick: () -> Unit) {
    IconButton(onClick, content = FontScalePreviews.BackButtonSlot)
}
