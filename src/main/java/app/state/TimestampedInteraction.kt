package app.state

/**
 * Not a data class, so equality is by identity. Removal therefore matches only this exact
 * instance.
 */
class TimestampedInteraction(val timeMillis: Long) : Interaction
