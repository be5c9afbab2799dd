package app.state

import androidx.compose.runtime.MutableState
import streams.StreamCollector

class FocusCollector<T>(
    val list: MutableList<StartInteraction>,
    val isActive: MutableState<Boolean>
) : StreamCollector<T> {
    override suspend fun emit(value: T) {
        val interaction = value as Interaction?
        when (interaction) {
            is StartInteraction -> list.add(interaction)
            is StopInteraction -> list.remove(interaction.start)
        }
        isActive.value = list.isNotEmpty()
    }
}
