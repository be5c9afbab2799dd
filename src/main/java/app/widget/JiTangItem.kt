/*
 * Holds one text entry with nullable content.
 */
package app.widget

data class JiTangItem (
    val content : String?
)
