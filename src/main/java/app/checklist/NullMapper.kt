/*
 * Gives every item a null contentType, so all rows count as one type.
 */
package app.checklist

import checklist.ChecklistItem

/**
 * contentType = { null }
 */
object NullMapper : (ChecklistItem) -> Any? {
    override fun invoke(it: ChecklistItem): Any? = null
}
