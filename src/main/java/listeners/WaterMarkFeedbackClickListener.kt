package listeners

import android.content.Intent
import android.view.View
import nb.b_2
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
    /**
     * kind 0 delegates, 1 builds the watermark color dialog, 2 finishes the camera screen, and any
     * other value opens feedback.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val delegate = target as ClickDelegateTwo
                delegate.onClick(v)
            }
            1 -> {
                val activity = target as ToolsWaterMarkActivity
                // For kind 1, v must not be null, because its context builds the dialog.
                val builder = b_2(v!!.context)
                builder.a.f(activity.getString(R.string.shuiying_color))
                builder.e(activity.watermarkColor)
                builder.g(1)
                builder.c.setDensity(12)
                builder.c.x.add(ColorChangeListener.instance)
                builder.f(activity.getString(R.string.ok_txt), WatermarkCallbacks(activity))
                builder.a.d(activity.getString(R.string.cancel_txt), CancelClickListener.instance)
                builder.i = true
                builder.h = false
                builder.c.setColorEditTextColor(activity.resources.getColor(R.color.editTextColor))
                builder.a().show()
            }
            2 -> {
                val activity = target as SpyglassToolsActivity
                // Only finishes the activity, with no result set.
                activity.finish()
            }
            else -> {
                val fragment = target as SettingsFragment
                // Unlike the other listeners, this one starts the activity from the fragment
                // itself rather than its context.
                fragment.startActivity(Intent(fragment.e(), FeedBackSettingActivity::class.java))
            }
        }
    }
}
