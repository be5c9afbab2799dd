/*
 * A power tip with an optional title and optional content text.
 */
package bean

data class PowerTips(
	val title: String?,
	val content: String?
)
