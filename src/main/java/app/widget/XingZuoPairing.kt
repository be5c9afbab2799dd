/*
 * Holds a nullable title, grade and content text together.
 */
package app.widget

data class XingZuoPairing(
    val title: String?,
    val grade: String?,
    val content: String?
)
