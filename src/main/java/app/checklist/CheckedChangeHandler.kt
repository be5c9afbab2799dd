/*
 * Turns a Boolean toggle callback into a write to the view model's show-only-incomplete state.
 */
package app.checklist

import checklist.ChecklistViewModel

/**
 * onCheckedChange 处理器：更新“只显示未完成”状态
 */
class CheckedChangeHandler(val state: ChecklistViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        state.showOnlyIncompleteState.value = checked
    }
}
