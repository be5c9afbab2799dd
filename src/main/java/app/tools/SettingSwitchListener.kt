/*
 * Writes the switch's new checked state through the activity's settingDelegate, under the first
 * entry of PicToolsSettingActivity.settingProperties, and then confirms with a short toast.
 */
package app.tools

import android.widget.CompoundButton
import android.widget.Toast
import com.ralrobex.pic_toolslibrary.PicToolsSettingActivity

/**
 * Stores the switch state through the settings delegate and shows a
 * confirmation toast.
 */
class SettingSwitchListener(
    val settingActivity: PicToolsSettingActivity,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val activity = settingActivity
        activity.settingDelegate.setValue(
            activity,
            PicToolsSettingActivity.settingProperties[0],
            isChecked,
        )
        // The toast follows the write, so it only appears if setValue returned without throwing.
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show()
    }
}
