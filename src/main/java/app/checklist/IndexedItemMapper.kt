/*
 * Adapts a per-item function into an index-based one, so lazy-list keys come from list positions.
 */
package app.checklist

import checklist.ChecklistItem

/**
 * (Int) -> transform(items[it])，用作 key
 */
class IndexedItemMapper(val transform: (ChecklistItem) -> Any, val items: List<ChecklistItem>) :
    (Int) -> Any {
    override fun invoke(it: Int): Any {
        return transform(items[it])
    }
}
