/*
 * Routes a click by kind to open Drawing3Activity with a fixed title extra, forward the click, or
 * back out of a PictureHideActivity.
 */
package app.drawboard

import android.content.Intent
import android.view.View
import com.base.toolslibrary.draw.Drawing3Activity
import com.ralrobex.pic_toolslibrary.PictureHideActivity

/**
 * kind 0 expects a DrawToolFragment, 1 a View.OnClickListener, and anything else a PictureHideActivity.
 */
class HideClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as DrawToolFragment
                // This differs from HideActionClickListener's kind 0 only in the value of the
                // title extra.
                fragment.startActivity(Intent(fragment.requireContext(), Drawing3Activity::class.java).putExtra("标题", "跟踪"))
            }
            1 -> (target as View.OnClickListener).onClick(v)
            else -> (target as PictureHideActivity).onBackPressed()
        }
    }
}
