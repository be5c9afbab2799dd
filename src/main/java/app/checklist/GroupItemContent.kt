/*
 * Draws a section's title inside a lazy-list item and, for the first section only, places the
 * filter row at the end edge, wired to the view model's incomplete-only flag.
 */
package app.checklist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import checklist.ChecklistSection
import checklist.ChecklistViewModel
import checklist.TravelChecklistUiState

/**
 * 分组标题项；第一个分组额外显示筛选行
 */
@Composable
fun LazyItemScope.GroupItemContent(
    index: Int,
    group: ChecklistSection,
    uiState: State<TravelChecklistUiState>,
    viewModel: ChecklistViewModel,
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Headers after the first get 20dp of top space to set them apart from the previous
        // section's rows.
        Box(
            modifier = Modifier
                .padding(top = if (index == 0) 0.dp else 20.dp)
                .align(Alignment.CenterStart)
        ) {
            SectionHeader(group)
        }
        // Only the header with index 0 carries the filter row.
        if (index == 0) {
            Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                FilterRow(uiState.value, CheckedChangeHandler(viewModel))
            }
        }
    }
}
