package app.state

import androidx.compose.runtime.MutableState
import streams.StreamCollector

class PressCollector<T>(
    val list: MutableList<TimestampedInteraction>,
    val isActive: MutableState<Boolean>
) : StreamCollector<T> {

    override suspend fun emit(value: T) {

        val interaction = value as Interaction?
        when (interaction) {
            is TimestampedInteraction -> list.add(interaction)
            is PressCancel -> list.remove(interaction.press)
            is PressRelease -> list.remove(interaction.press)
        }

        isActive.value = list.isNotEmpty()
    }
}
