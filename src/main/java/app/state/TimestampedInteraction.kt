/*
 * An Interaction that carries only a millisecond timestamp, timeMillis.
 */
package app.state

import androidx.compose.foundation.interaction.Interaction

class TimestampedInteraction(val timeMillis: Long) : Interaction
