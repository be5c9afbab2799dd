/*
 * Maps a list position to a per-item contentType value; an out-of-range index throws.
 */
package app.checklist

import checklist.ChecklistItem

/**
 * (Int) -> transform(items[it])，用作 contentType
 */
class IndexedItemTransform(val transform: (ChecklistItem) -> Any?, val items: List<ChecklistItem>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
