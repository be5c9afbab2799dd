/*
 * Each reading is written as text, e.g. 12.5 becomes 12.5cm; binding must be set before scrolling,
 * or the !! throws.
 */
package ruler

import com.base.toolslibrary.activity.RulerActivity
import com.base.toolslibrary.view.RuleView

/** Shows the ruler's current reading in the title text (numTv). */
class RulerScrollListener(private val activity: RulerActivity) : RuleView.OnScaleChangeListener {
    override fun onScaleChanged(scale: Float) {
        activity.binding!!.titleView.text = "${scale}cm"
    }
}
