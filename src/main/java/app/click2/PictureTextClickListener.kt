/*
 * Handles four kinds of click by selector: passing the click to a wrapped listener, opening a
 * colour-picker dialog on the picture-text screen, resetting the magnifier camera's preview, or
 * swapping the two feedback layouts. The dialog starts at the screen's current textColor. Live
 * changes go to the shared ColorChangeListener instance, and the positive button hands off to a
 * TextColorOkListener built around the activity.
 */
package app.click2

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.tools.CancelClickListener
import app.tools.ColorChangeListener
import app.tools.TextColorOkListener
import com.ralrobex.pic_toolslibrary.PictureTextActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.valbelix.setting.FeedBackSettingActivity
import com.hbsll.linghuixiaoyuandi.R
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder

/**
 * PictureTextClickListener：背景颜色对话框 / 放大镜相机 / 反馈页切换。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=PictureTextActivity`，弹出背景颜色选择对话框
 * - selector=2：`target=NewCameraMagnifygActivity`，调用 resetPreview
 * - 其他：`target=FeedBackSettingActivity`，隐藏第一个反馈布局并显示第二个
 */
class PictureTextClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as PictureTextActivity
                // 安全检查：避免Activity销毁后显示对话框
                if (activity.isFinishing || activity.isDestroyed) {
                    // Returning here means no dialog is shown on a window that is closing or
                    // already destroyed.
                    return
                }
                // 安全检查：确保colorPreview已初始化
                if (activity.binding.colorPreview == null) {
                    Toast.makeText(activity, "颜色预览控件未找到", Toast.LENGTH_SHORT).show()
                    // The check runs before the builder is created, so a missing preview means no
                    // dialog is built at all.
                    return
                }
                val builder = ColorPickerDialogBuilder.with(activity)
                builder.setTitle(activity.getString(R.string.背景颜色))
                builder.initialColor(activity.textColor)
                builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                builder.density(12)
                builder.setOnColorChangedListener(ColorChangeListener.instance)
                builder.setPositiveButton(activity.getString(R.string.确定), TextColorOkListener(activity))
                builder.setNegativeButton(activity.getString(R.string.取消), CancelClickListener.instance)
                // alphaSliderOnly shows the alpha slider next to the wheel and no lightness
                // slider.
                builder.alphaSliderOnly()
                builder.build().show()
            }
            2 -> (target as NewCameraMagnifygActivity).resetPreview()
            else -> {
                val activity = target as FeedBackSettingActivity
                // Both layouts are looked up by id on every click. If either id is missing from
                // the current layout, findViewById returns null and setting visibility throws.
                activity.findViewById<LinearLayout>(R.id.feed_back_layout_1).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.feed_back_layout_2).visibility = View.VISIBLE
            }
        }
    }
}
