/*
 * Sets up a ruler screen made of a custom horizontal scroll view, a number label, a RuleView and a
 * ScrollView, all found by ID. When every view is present, it builds a RulerBinding and then wires
 * the parts together. The ruler gets the scroll view and a default scale value of 20, the scroll
 * view gets a ScrollListener, and the ruler gets a RulerScrollListener. A missing view raises an
 * exception naming the first ID not found.
 */
package com.base.toolslibrary.activity

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseActivity
import com.base.toolslibrary.view.MyHorizontalScrollView
import com.base.toolslibrary.view.RuleView
import com.hbsll.linghuixiaoyuandi.R
import app.databinding.RulerBinding
import ruler.RulerScrollListener
import scroll.ScrollListener
import androidx.viewbinding.ViewBindings

class RulerActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    var binding: RulerBinding? = null

    /**
     * Passed to the ruler only once, in onCreate. Changing it afterwards does not reach the ruler.
     */
    private var defaultScale = 20f

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_ruler, null, false)
        // Tracks the current lookup so the exception at the end names the first missing view.
        var missingId = R.id.horScrollview
        val horScrollView = ViewBindings.findChildViewById<MyHorizontalScrollView>(view, R.id.horScrollview)
        if (horScrollView != null) {
            missingId = R.id.numTv
            val numTv = ViewBindings.findChildViewById<TextView>(view, R.id.numTv)
            if (numTv != null) {
                missingId = R.id.ruleView
                val ruleView = ViewBindings.findChildViewById<RuleView>(view, R.id.ruleView)
                if (ruleView != null) {
                    missingId = R.id.scrollview
                    val scrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.scrollview)
                    if (scrollview != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val root = view as ConstraintLayout
                        binding = RulerBinding(root, horScrollView, numTv, ruleView, scrollview)
                        setContentView(root)

                        // The ruler is given its scroll view and default scale before any scroll
                        // listener is attached.
                        binding!!.ruler.setHorizontalScrollView(binding!!.scrollView)
                        binding!!.ruler.setDefaultScaleValue(defaultScale)
                        binding!!.scrollView.setOnScrollListener(ScrollListener(this))
                        val ruler = binding!!.ruler
                        val listener = RulerScrollListener(this)
                        // 4 lies below the table's lower bound, so the search loop is never entered
                        var low = 0
                        val bounds = intArrayOf(6, 8)
                        if (4 >= bounds[0]) {
                            var high = 1
                            if (4 <= bounds[1]) {
                                while (low <= high) {
                                    val mid = (low + high) / 2
                                    if (bounds[mid] > 4) {
                                        high = mid - 1
                                        continue
                                    }
                                    if (bounds[mid] < 4) {
                                        low = mid + 1
                                    }
                                }
                            }
                        }
                        // The RulerScrollListener is attached last, once the ruler has been fully
                        // configured.
                        ruler.scrollListener = listener
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
