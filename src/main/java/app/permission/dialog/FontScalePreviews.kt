/*
 * Holds composable lambdas that wrap the title, the back icon and four labels, ready to pass as
 * slot content.
 */
package app.permission.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object FontScalePreviews {
    // Shared slot contents for the font size screen's title, back icon and buttons.

    val FontSizeTitleSlot: @Composable () -> Unit = @Composable { FontSizeTitle() }

    val BackButtonSlot: @Composable () -> Unit = @Composable { BackButtonLabel() }

    /**
     * These button slots take a RowScope receiver because the labels they wrap are RowScope
     * extensions and can only be called inside a row.
     */
    val SmallButtonSlot: @Composable RowScope.() -> Unit = @Composable { SmallFontButton() }
    val MediumButtonSlot: @Composable RowScope.() -> Unit = @Composable { MediumFontButton() }
    val LargeButtonSlot: @Composable RowScope.() -> Unit = @Composable { LargeFontButton() }
    val ResetButtonSlot: @Composable RowScope.() -> Unit = @Composable { ResetFontButton() }
}
