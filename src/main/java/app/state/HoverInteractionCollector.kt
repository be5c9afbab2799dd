/*
 * Feeds an interaction source's interactions to a HoverCollector, which updates the caller's
 * isActive.
 */
package app.state

import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.MutableState

class HoverInteractionCollector(
    val interactionSource: InteractionSource,
    val isActive: MutableState<Boolean>
) {

    suspend fun collectInteractions() {

        val list = mutableListOf<HoverInteraction.Enter>()
        // Suspends while the source emits, and each call starts with its own empty list.
        interactionSource.interactions.collect(HoverCollector(list, isActive))
    }
}
