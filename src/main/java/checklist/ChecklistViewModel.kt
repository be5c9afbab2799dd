/*
 * Holds the travel checklist sections and a filter flag in two mutable flows, and combines them
 * into one read-only UI state that also counts total and checked items across every section. Until
 * the combined flow first emits, collectors see an empty default state. The upstream stays active
 * for 5 seconds after the last subscriber leaves, so a quick screen rotation does not restart it.
 * Changes are made by assigning new values to sections or showOnlyIncompleteState; the state
 * follows on its own.
 */
package checklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * 清单页面的 ViewModel 类
 * 负责管理清单页面的数据状态
 * 汇总清单项总数和已完成数量
 * 使用 StateFlow 实现响应式数据更新
 */
class ChecklistViewModel : ViewModel() {
    // 定义清单数据流，初始包含示例数据
    val sections = MutableStateFlow(
        listOf(
            ChecklistSection(
                title = "行前事项",
                items = listOf(
                    ChecklistItem(1, "购买机票", isChecked = true),
                    ChecklistItem(2, "预定酒店"),
                    ChecklistItem(3, "购买旅行保险"),
                    ChecklistItem(4, "办理签证"),
                    ChecklistItem(5, "换现金"),
                    ChecklistItem(6, "分享行程给家人/朋友"),
                    ChecklistItem(7, "锁好贵重物品"),
                    ChecklistItem(8, "颈枕"),
                    ChecklistItem(9, "雨伞/雨衣"),
                    ChecklistItem(10, "水杯"),
                    ChecklistItem(11, "干/湿纸巾"),
                    ChecklistItem(12, "耳塞/眼罩")
                )
            ),
            ChecklistSection(
                title = "证件",
                items = listOf(
                    ChecklistItem(13, "身份证"),
                    ChecklistItem(14, "护照签证"),
                    ChecklistItem(15, "酒店预订单"),
                    ChecklistItem(16, "紧急联系方式")
                )
            )
        )
    )
    /**
     * The filter flag is only copied into the UI state here; this class never filters the sections
     * itself.
     */
    val showOnlyIncompleteState = MutableStateFlow(false)

    /**
     * The lambda runs again whenever either flow emits. With the initial data, the total is 16 (12
     * + 4) and the completed count is 1, since only item 1 starts checked.
     */
    val uiState: StateFlow<TravelChecklistUiState> = combine(
        sections,
        showOnlyIncompleteState
    ) { sections, showOnlyIncomplete ->
        val allItems = sections.flatMap { it.items }
        // The counts come from all flattened items whatever showOnlyIncomplete is, so turning the
        // filter on never changes the totals.
        TravelChecklistUiState(
            sections = sections,
            showOnlyIncomplete = showOnlyIncomplete,
            totalItemCount = allItems.size,
            completedItemCount = allItems.count { it.isChecked }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = TravelChecklistUiState()
    )
}
