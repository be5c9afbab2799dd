/*
 * Handles the privacy policy the same way as the user-agreement entry. The about fragment opens
 * the shared policy screen and passes the title and the privacy-policy link under the TITLE and
 * CONTENT keys. Selector 1 instead asks ActionHelper to pick an image for the picture-text screen,
 * and 0 passes the click to a wrapped listener.
 */
package app.click2

import android.content.Intent
import android.view.View
import com.ralrobex.pic_toolslibrary.PictureTextActivity
import com.valbelix.setting.PolicyToolsSetActivity
import config.AppUrls
import fragments.FragmentAbout
import helper.ActionHelper

/**
 * PrivacyPolicyClickListener：文字图选图入口 / 关于页隐私政策入口。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=PictureTextActivity`，交给 ActionHelper 处理，结果回调到页面
 * - 其他：`target` 为 [FragmentAbout]，跳转隐私政策
 */
class PrivacyPolicyClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as PictureTextActivity
                // The picked result comes back through the object returned by
                // PictureTextActivity.imagePickCallback(activity).
                ActionHelper.instance.pickImage(activity, PictureTextActivity.imagePickCallback(activity))
            }
            else -> {
                val fragment = target as FragmentAbout
                // The Intent is built from the host activity but started by the fragment.
                // requireActivity() throws if the fragment is detached when the click arrives.
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                intent.putExtra("TITLE", "隐私政策")
                intent.putExtra("CONTENT", AppUrls.privacyPolicy)
                fragment.startActivity(intent)
            }
        }
    }
}
