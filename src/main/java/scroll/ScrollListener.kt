/*
 * Passes the new and old scroll offsets unchanged to the ruler view; binding must be set before
 * scrolling starts, or the !! throws.
 */
package scroll

import com.base.toolslibrary.activity.RulerActivity
import com.base.toolslibrary.view.MyHorizontalScrollView

/** Hands the container's scroll changes on to the ruler. */
class ScrollListener(private val activity: RulerActivity) : MyHorizontalScrollView.OnScrollListener {
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        activity.binding!!.ruler.setScrollerChanged(l, t, oldl, oldt)
    }
}
