package app.state

import androidx.compose.runtime.MutableState

class HoverInteractionCollector(
    val interactionSource: InteractionSource,
    val isActive: MutableState<Boolean>
) {

    suspend fun collectInteractions() {

        // Fresh per call, so each collection starts with no tracked focus starts.
        val list = mutableListOf<FocusStartInteraction>()
        interactionSource.interactions.collect(HoverCollector(list, isActive))
    }
}
