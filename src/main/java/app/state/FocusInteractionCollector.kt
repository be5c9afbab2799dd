package app.state

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

/**
 * Keeps [isActive] `true` while any [FocusInteraction.Focus] from [interactionSource] has not yet been
 * matched by a [FocusInteraction.Unfocus].
 */
class FocusInteractionCollector(
    val interactionSource: InteractionSource,
    val isActive: MutableState<Boolean>
) {
    /**
     * Collects interactions and maintains [isActive].
     */
    suspend fun collectInteractions() {
        // A new list per call, so each collection starts with no open starts.
        val list = mutableListOf<FocusInteraction.Focus>()
        // Suspends for as long as the interaction flow keeps emitting.
        interactionSource.interactions.collect(FocusCollector(list, isActive))
    }
}
