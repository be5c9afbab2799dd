/*
 * Lets the reset button follow the same select-then-confirm path as the other options. Once
 * applied, the option it picks maps to scale 1.00f.
 */
package app.permission.dialog

import androidx.compose.runtime.MutableState

/**
 * Passes both states and the "TEXT_DEFAULT_SYSTEM" option to [FontScaleSettings.selectScale].
 */
internal class ResetScaleAction(
    private val titleState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Both states go through unchanged, with the option string fixed to "TEXT_DEFAULT_SYSTEM".
     */
    override fun invoke() {
        FontScaleSettings.selectScale(titleState, flagState, "TEXT_DEFAULT_SYSTEM")
    }
}
