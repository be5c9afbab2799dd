package app.widget

/**
 * Pairs a question with its answer; either may be null.
 */
data class QuestResult(
    val quest: String?, // 问题
    val result: String? // 回答
)
