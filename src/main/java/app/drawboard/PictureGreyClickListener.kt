/*
 * Selects one of five click actions by kind and casts target to the class that action requires:
 * starting PictureGreyActivity from a DrawBoardFragment, finishing a PlantActivity or
 * NotebookActivity, forwarding the click, or opening the feedback screen from the tools settings
 * activity. A mismatched target throws ClassCastException on click.
 */
package app.drawboard

import android.content.Intent
import com.base.toolslibrary.activity.knowledge.PlantActivity
import com.ralrobex.pic_toolslibrary.PicFeedBackActivity
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity
import com.ralrobex.pic_toolslibrary.PictureGreyActivity
import com.example.tallynotes.ui.NotebookActivity
import android.view.View

class PictureGreyClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                fragment.startActivity(Intent(fragment.requireActivity(), PictureGreyActivity::class.java))
            }
            1 -> {
                (target as PlantActivity).finish()
            }
            // Passes the click on to the target listener with the same view.
            2 -> {
                (target as View.OnClickListener).onClick(view)
            }
            3 -> {
                // Launches the feedback screen with a plain intent that carries no extras.
                val activity = target as PicToolsSettingActivity
                val intent = Intent(activity, PicFeedBackActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                (target as NotebookActivity).finish()
            }
        }
    }
}
