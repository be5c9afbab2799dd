/*
 * Names an appliance with its power figure, both held as nullable strings.
 */
package bean

data class PowerUsage(
	val appliance: String?,
	val power: String?
)
