/*
 * Flips one item's checked flag inside the view model's section flow by copying the sections and
 * items rather than changing them in place.
 */
package app.checklist

import checklist.ChecklistItem
import checklist.ChecklistViewModel
import kotlinx.coroutines.flow.update

/**
 * ChecklistItemRow 的 onToggle：切换对应条目的勾选状态
 */
class ToggleItemUpdater(
    val viewModel: ChecklistViewModel,
    val item: ChecklistItem
) : () -> Unit {
    override fun invoke() {
        viewModel.sections.update { current ->
            current.map { section ->
                section.copy(
                    items = section.items.map { existing ->
                        if (existing.itemId == item.itemId)
                            // Negates the value in the latest state, not the captured item's.
                            existing.copy(isChecked = !existing.isChecked)
                        else existing
                    }
                )
            }
        }
    }
}
