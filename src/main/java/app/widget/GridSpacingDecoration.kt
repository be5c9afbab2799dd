/*
 * Gives each item equal gaps in a three-column RecyclerView grid.
 */
package app.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

// Even spacing around the items of a three-column grid.
class GridSpacingDecoration(index: Int, val spacing: Int, flag: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % 3

        // With spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20 and 10/30. That leaves
        // 30 between neighbours and at the edges.
        outRect.left = spacing - column * spacing / 3
        outRect.right = (column + 1) * spacing / 3

        // Only the first row gets a top gap, and every row gets a bottom gap.
        if (position < 3) {
            outRect.top = spacing
        }
        outRect.bottom = spacing
    }
}
