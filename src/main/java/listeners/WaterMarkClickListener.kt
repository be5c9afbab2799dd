/*
 * Sends a click by kind to a wrapped listener, to the image picker for the watermark activity, or
 * to the about screen opened from the settings fragment.
 */
package listeners

import android.content.Intent
import android.view.View
import helper.ActionHelper
import main.SettingsFragment
import app.tools.ImagePickCallback
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.valbelix.setting.AboutToolSetActivity

// kind selects which of the bundled click actions runs
class WaterMarkClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val delegate = target as View.OnClickListener
                delegate.onClick(v)
            }
            1 -> {
                val activity = target as ToolsWaterMarkActivity
                // The picker is handed an ImagePickCallback built around the same activity, which
                // receives the pick result.
                ActionHelper.instance.pickImage(activity, ImagePickCallback(activity))
            }
            else -> {
                // Reached for every kind other than 0 and 1, so target must be a SettingsFragment.
                val fragment = target as SettingsFragment
                val intent = Intent(fragment.requireActivity(), AboutToolSetActivity::class.java)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
