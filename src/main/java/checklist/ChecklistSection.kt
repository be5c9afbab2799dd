package checklist

/**
 * 清单分类的数据模型类
 * 包含分类标题及其下的清单项
 */
data class ChecklistSection(
    val title: String,           // 清单分类标题，例如"行前事项"或"证件"
    val items: List<ChecklistItem>  // 该分类下包含的清单项列表
)
