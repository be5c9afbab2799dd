/*
 * Draws the filled back-arrow icon, with a fixed escaped string passed as its content description.
 */
package app.permission.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack

@Composable
internal fun BackButtonLabel() {
    Icon(Icons.Filled.ArrowBack, "\u8FD4\u56DE")
}
