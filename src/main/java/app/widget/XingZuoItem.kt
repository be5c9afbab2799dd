/*
 * Pairs an integer resource value with a display title.
 */
package app.widget

data class XingZuoItem(
    val res: Int,
    val title: String
)
