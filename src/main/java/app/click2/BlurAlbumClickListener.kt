package app.click2

import android.content.Intent
import android.view.View
import app.tools.BlurImagePickCallback
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import com.valbelix.setting.FeedBackSettingActivity
import fragments.FragmentFeedBackSetting
import helper.ActionHelper

/**
 * BlurAlbumClickListener：虚化页选图入口 / 反馈入口。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=ToolsPictureBlurActivity`，交给 ActionHelper 处理，结果回调到页面
 * - 其他：`target` 为 [FragmentFeedBackSetting]，跳转 FeedBackSettingActivity
 */
class BlurAlbumClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as ToolsPictureBlurActivity
                // BlurImagePickCallback is built around this activity, so ActionHelper's result goes back to the
                // blur page.
                ActionHelper.instance.pickImage(activity, BlurImagePickCallback(activity))
            }
            else -> {
                val fragment = target as FragmentFeedBackSetting
                // fragment.activity supplies the Intent's Context, but the fragment itself starts the
                // activity.
                fragment.startActivity(Intent(fragment.activity, FeedBackSettingActivity::class.java))
            }
        }
    }
}
