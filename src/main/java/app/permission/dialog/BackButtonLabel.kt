package app.permission.dialog

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import icons.backArrowIcon

@Composable
internal fun BackButtonLabel() {
    // The second argument is the icon's content description, read out by accessibility services.
    Icon(backArrowIcon(), "\u8FD4\u56DE")
}
