package app.drawboard

import androidx.compose.foundation.lazy.LazyListScope

/** Content of the home LazyColumn: one item per section. */
class LazyColumnBuilder(
    private val owner: ToolsHomeFragment,
    private val index: Int
) : Function1<LazyListScope, Unit> {

    /**
     * Sections render in call order: the tool grid first, then other tools.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { owner.ToolGridSection() }
        lazyColumn.item { owner.OtherToolsSection() }
    }
}
