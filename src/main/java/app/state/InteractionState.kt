/*
 * Gives Compose a remembered pressed flag that is true while any Press from the source still lacks
 * its Release or Cancel.
 */
package app.state

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun rememberInteraction(interactionSource: InteractionSource): State<Boolean> {
    val isActive = remember { mutableStateOf(false) }
    // Restarts collection with a new list when interactionSource changes.
    LaunchedEffect(interactionSource) {
        val list = mutableListOf<PressInteraction.Press>()
        interactionSource.interactions.collect(PressCollector(list, isActive))
    }
    return isActive
}
