/*
 * Groups appliance power usages, a power tip and an electricity price, each nullable.
 */
package bean

data class DianBean(
	val appliancePowerUsage: List<PowerUsage>?,
	val powerTips: PowerTips?,
	val electricity: ElectricPrice?
)
