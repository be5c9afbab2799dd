/*
 * Keeps isActive true while any hover Enter still lacks its Exit; Enter A, Enter B, Exit A leaves
 * [B] in the list, so isActive stays true.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.HoverInteraction
import kotlinx.coroutines.flow.FlowCollector

class HoverCollector<T>(
    val list: MutableList<HoverInteraction.Enter>,
    val isActive: MutableState<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an Interaction throws ClassCastException here.
        val interaction = value as Interaction?

        when (interaction) {
            is HoverInteraction.Enter -> list.add(interaction)
            is HoverInteraction.Exit -> list.remove(interaction.enter)
        }

        isActive.value = list.isNotEmpty()
    }
}
