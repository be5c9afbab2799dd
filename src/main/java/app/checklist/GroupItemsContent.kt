/*
 * Renders the checklist row at one list position and gives it a toggle callback bound to that same
 * item.
 */
package app.checklist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import checklist.ChecklistItem
import checklist.ChecklistViewModel

/**
 * items(... content = { GroupItemsContent(...) })
 */
@Composable
fun LazyItemScope.GroupItemsContent(
    items: List<ChecklistItem>,
    viewModel: ChecklistViewModel,
    index: Int,
) {
    val item1 = items[index]
    ChecklistItemRow(item1, ToggleItemUpdater(viewModel, item1))
}
