/*
 * Routes one click to one of several screen actions chosen by kind, casting target to the type
 * that action needs: launching ToolsMainActivity from a DrawBoardFragment, finishing an activity,
 * forwarding the click, starting an image pick, or opening RecordActivity. A target of the wrong
 * type for its kind throws ClassCastException when clicked.
 */
package app.drawboard

import android.content.Intent
import com.base.toolslibrary.activity.knowledge.PlantDetailActivity
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.ToolsMainActivity
import com.ralrobex.pic_toolslibrary.PictureGreyActivity
import com.ralrobex.pic_toolslibrary.pdf.base.SaveEndActivity
import com.example.tallynotes.ui.NotesMainActivity
import com.example.tallynotes.ui.RecordActivity
import helper.ActionHelper
import android.view.View

class MainMenuClickListener(val target: Any, val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                val fragment = target as DrawBoardFragment
                fragment.startActivity(Intent(fragment.requireActivity(), ToolsMainActivity::class.java))
            }
            1 -> {
                (target as PlantDetailActivity).finish()
            }
            // Forwards the same clicked view, unchanged, to the target listener.
            2 -> {
                (target as View.OnClickListener).onClick(view)
            }
            3 -> {
                val activity = target as PictureGreyActivity
                ActionHelper.instance.pickImage(activity, PictureGreyActivity.ActionCallback(activity))
            }
            4 -> {
                (target as SaveEndActivity).finish()
            }
            else -> {
                // Any kind outside 0 to 4, negatives included, lands here and expects a
                // NotesMainActivity.
                val activity = target as NotesMainActivity
                activity.startActivity(Intent(activity, RecordActivity::class.java))
            }
        }
    }
}
