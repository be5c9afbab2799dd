/*
 * Routes a click by kind: kind 0 opens Drawing3Activity from a DrawToolFragment with a fixed title
 * extra, kind 1 forwards the click, and any other kind asks ActionHelper to pick an image for a
 * PictureHideActivity.
 */
package app.drawboard

import android.content.Intent
import android.view.View
import helper.ActionHelper
import com.base.toolslibrary.draw.Drawing3Activity
import com.ralrobex.pic_toolslibrary.PictureHideActivity

/**
 * Same layout as HideClickListener, but kind 1 delegates to View.OnClickListener and other kinds run
 * ActionHelper with a HideCallback.
 */
class HideActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as DrawToolFragment
                fragment.startActivity(Intent(fragment.requireContext(), Drawing3Activity::class.java).putExtra("标题", "图形"))
            }
            1 -> (target as View.OnClickListener).onClick(v)
            else -> {
                val activity = target as PictureHideActivity
                // The HideCallback is constructed with the same activity that starts the pick.
                ActionHelper.instance.pickImage(activity, PictureHideActivity.HideCallback(activity))
            }
        }
    }
}
