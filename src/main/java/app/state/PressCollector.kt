package app.state

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction.Press as TimestampedInteraction
import androidx.compose.foundation.interaction.PressInteraction.Cancel as PressCancel
import androidx.compose.foundation.interaction.PressInteraction.Release as PressRelease
import kotlinx.coroutines.flow.FlowCollector as StreamCollector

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
