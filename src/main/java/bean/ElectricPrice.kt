/*
 * Pairs a province name and index with its electricity price as a Double.
 */
package bean

data class ElectricPrice(
	val index: Int,
	val province: String?,
	val price: Double
)
