/*
 * Fills a lazy list from the current UI state: each section adds a keyed header item followed by
 * its items, limited to unchecked ones when the filter is on.
 */
package app.checklist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import checklist.ChecklistViewModel
import checklist.TravelChecklistUiState

/**
 * LazyColumn 内容：每个分组一个标题项，随后是（可按未完成筛选的）条目
 */
fun LazyListScope.GroupListContent(
    currentState: State<TravelChecklistUiState>,
    viewModel: ChecklistViewModel
) {
    currentState.value.sections.forEachIndexed { sectionIndex, group ->
        val filteredItems = if (currentState.value.showOnlyIncomplete) {
            group.items.filter { !it.isChecked }
        } else {
            group.items
        }
        // A section with nothing left after filtering adds neither header nor rows; for example, a
        // section whose three items are all checked vanishes while the filter is on.
        if (filteredItems.isNotEmpty()) {
            item(key = "header_${group.title}") {
                GroupItemContent(sectionIndex, group, currentState, viewModel)
            }

            // Row keys come from item ids, and every row's contentType is null.
            items(count = filteredItems.size, key = IndexedItemMapper(
                ItemIdSelector,
                filteredItems
            ),
                contentType = IndexedItemTransform(
                    NullMapper,
                    filteredItems
                )
            ) { index ->
                GroupItemsContent(filteredItems, viewModel, index)
            }
        }
    }
}
