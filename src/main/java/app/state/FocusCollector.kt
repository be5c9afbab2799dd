package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.FocusInteraction.Focus as StartInteraction
import androidx.compose.foundation.interaction.FocusInteraction.Unfocus as StopInteraction
import kotlinx.coroutines.flow.FlowCollector as StreamCollector

class FocusCollector<T>(
    val list: MutableList<StartInteraction>,
    val isActive: MutableState<Boolean>
) : StreamCollector<T> {
    override suspend fun emit(value: T) {
        val interaction = value as Interaction?
        when (interaction) {
            is StartInteraction -> list.add(interaction)
            is StopInteraction -> list.remove(interaction.focus)
        }
        isActive.value = list.isNotEmpty()
    }
}
