/*
 * Handles clicks by kind. It can forward the click to a wrapped listener, open a colour picker for
 * the watermark colour, finish the spyglass activity, or open the feedback screen from the
 * settings fragment.
 */
package listeners

import android.content.Intent
import android.view.View
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import main.SettingsFragment
import app.tools.CancelClickListener
import app.tools.ColorChangeListener
import app.tools.WatermarkCallbacks
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.valbelix.setting.FeedBackSettingActivity
import com.hbsll.linghuixiaoyuandi.R

// kind selects which of the bundled click actions runs
class WaterMarkFeedbackClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val delegate = target as View.OnClickListener
                delegate.onClick(v)
            }
            1 -> {
                val activity = target as ToolsWaterMarkActivity
                // The dialog takes its context from the clicked view, so a null view throws here.
                val builder = ColorPickerDialogBuilder.with(v!!.context)
                builder.setTitle(activity.getString(R.string.shuiying_color))
                // The picker starts at the activity's current watermark colour, and the chosen
                // colour goes to WatermarkCallbacks on the positive button.
                builder.initialColor(activity.color)
                builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                // Density 12 controls how finely the flower wheel is subdivided.
                builder.density(12)
                builder.setOnColorChangedListener(ColorChangeListener.instance)
                builder.setPositiveButton(activity.getString(R.string.ok_txt), WatermarkCallbacks(activity))
                builder.setNegativeButton(activity.getString(R.string.cancel_txt), CancelClickListener.instance)
                // Only the alpha slider is shown, with no lightness slider.
                builder.alphaSliderOnly()
                builder.setColorEditTextColor(activity.resources.getColor(R.color.editTextColor))
                builder.build().show()
            }
            2 -> {
                val activity = target as SpyglassToolsActivity
                activity.finish()
            }
            else -> {
                val fragment = target as SettingsFragment
                // Any kind above 2 or below 0 lands here. Unlike the other fragment branches, it
                // starts the activity from the fragment itself rather than through
                // requireActivity.
                fragment.startActivity(Intent(fragment.activity, FeedBackSettingActivity::class.java))
            }
        }
    }
}
