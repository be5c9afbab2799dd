package checklist

/**
 * 清单项数据模型类
 * 包含单个清单条目的属性
 */
data class ChecklistItem(
    val itemId: Int,           // 清单项的唯一标识符
    val text: String,         // 清单项的文本描述
    val isChecked: Boolean = false  // 标记该项是否已勾选完成
)
