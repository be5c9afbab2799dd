/*
 * Tracks pending focus events: each Focus is added to the shared list, each Unfocus removes the
 * Focus it refers to, and isActive is set to whether the list is non-empty after every emission.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction
import kotlinx.coroutines.flow.FlowCollector

class FocusCollector<T>(
    val list: MutableList<FocusInteraction.Focus>,
    val isActive: MutableState<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val interaction = value as Interaction?
        when (interaction) {
            is FocusInteraction.Focus -> list.add(interaction)
            is FocusInteraction.Unfocus -> list.remove(interaction.focus)
        }
        isActive.value = list.isNotEmpty()
    }
}
