/*
 * Click handler reused across screens. Kind 0 opens the picture blur tool from the draw board,
 * kind 2 passes the click to another listener, and kind 1 and every other kind finish their
 * activity.
 */
package app.drawboard

import android.content.Intent
import com.base.toolslibrary.activity.knowledge.AnimationActivity
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import com.ralrobex.scanlibrary.img.PeoplePicActivity
import android.view.View

/**
 * kind picks the branch, and target must be the type that branch casts to. A mismatch throws
 * ClassCastException on click.
 */
class PictureBlurClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.startActivity(Intent(fragment.requireActivity(), ToolsPictureBlurActivity::class.java))
            }
            1 -> { (target as AnimationActivity).finish() }
            2 -> { (target as View.OnClickListener).onClick(view) }
            else -> { (target as PeoplePicActivity).finish() }
        }
    }
}
