/*
 * Holds a nullable title paired with nullable content text.
 */
package app.widget

data class TitledContent (

    val title : String?,
    val content: String?

)
