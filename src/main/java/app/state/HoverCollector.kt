package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.HoverInteraction.Enter as FocusStartInteraction
import androidx.compose.foundation.interaction.HoverInteraction.Exit as HoverStopInteraction
import kotlinx.coroutines.flow.FlowCollector as StreamCollector

class HoverCollector<T>(
    val list: MutableList<FocusStartInteraction>,
    val isActive: MutableState<Boolean>
) : StreamCollector<T> {
    override suspend fun emit(value: T) {
        val interaction = value as Interaction?

        when (interaction) {
            is FocusStartInteraction -> list.add(interaction)
            is HoverStopInteraction -> list.remove(interaction.enter)
        }

        isActive.value = list.isNotEmpty()
    }
}
