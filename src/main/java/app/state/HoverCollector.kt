package app.state

import androidx.compose.runtime.MutableState
import streams.StreamCollector

class HoverCollector<T>(
    val list: MutableList<FocusStartInteraction>,
    val isActive: MutableState<Boolean>
) : StreamCollector<T> {
    override suspend fun emit(value: T) {
        val interaction = value as Interaction?

        when (interaction) {
            is FocusStartInteraction -> list.add(interaction)
            is HoverStopInteraction -> list.remove(interaction.start)
        }

        isActive.value = list.isNotEmpty()
    }
}
