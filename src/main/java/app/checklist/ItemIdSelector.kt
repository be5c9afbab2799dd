/*
 * Picks an item's id as its lazy-list key.
 */
package app.checklist

import checklist.ChecklistItem

/**
 * key = { it.itemId }
 */
object ItemIdSelector : (ChecklistItem) -> Int {
    override fun invoke(it: ChecklistItem): Int = it.itemId
}
