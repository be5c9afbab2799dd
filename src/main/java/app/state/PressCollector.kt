/*
 * Tracks open presses for a shared isActive flag: a Press is added to the list, and either a
 * Release or a Cancel removes the Press it refers to.
 */
package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.flow.FlowCollector

class PressCollector<T>(
    val list: MutableList<PressInteraction.Press>,
    val isActive: MutableState<Boolean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        val interaction = value as Interaction?
        when (interaction) {
            is PressInteraction.Press -> list.add(interaction)
            is PressInteraction.Cancel -> list.remove(interaction.press)
            is PressInteraction.Release -> list.remove(interaction.press)
        }

        // For example, Press A followed by Release A empties the list, so isActive becomes false.
        isActive.value = list.isNotEmpty()
    }
}
