/*
 * Runs one action per click, chosen by the type code: 0 calls startCategoryActivity with a
 * category name, 1 calls undo on the palette view, 2 passes the click on, 3 swaps the feedback
 * screen's visible panel, and any other code dismisses a feedback dialog.
 */
package app.click.handlers

import android.view.View
import android.widget.LinearLayout
import cn.hzw.doodledemo.TuyaActivity
import com.base.toolslibrary.activity.draw.DrawActivity
import com.ralrobex.pic_toolslibrary.PicFeedBackActivity
import com.hbsll.linghuixiaoyuandi.R
import dialog.FeedbackDialog

class FeedbackClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as TuyaActivity).startCategoryActivity("鲜花")
            1 -> (target as DrawActivity).paletteView.undo()
            2 -> (target as View.OnClickListener).onClick(v)
            // Hides the first feedback layout and shows the second in its place.
            3 -> {
                (target as PicFeedBackActivity).findViewById<LinearLayout>(R.id.feed_back_layout_1)!!.visibility = View.GONE
                (target as PicFeedBackActivity).findViewById<LinearLayout>(R.id.feed_back_layout_2)!!.visibility = View.VISIBLE
            }
            else -> (target as FeedbackDialog).dismiss()
        }
    }
}
