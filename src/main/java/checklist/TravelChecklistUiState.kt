/*
 * An immutable snapshot of sections, filter flag and counts; the defaults describe an empty list.
 */
package checklist

data class TravelChecklistUiState(
    val sections: List<ChecklistSection> = emptyList(),
    val showOnlyIncomplete: Boolean = false,
    val totalItemCount: Int = 0,
    val completedItemCount: Int = 0
)
