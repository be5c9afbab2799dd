/*
 * Sends each click to one of three targets by selector: a wrapped listener, the picture-text
 * screen's back handling, or the about fragment. The fragment opens the policy screen with the
 * user-agreement title and link. The cast of `target` happens at click time, so a mismatched
 * selector fails only then.
 */
package app.click2

import android.content.Intent
import android.view.View
import com.ralrobex.pic_toolslibrary.PictureTextActivity
import com.valbelix.setting.PolicyToolsSetActivity
import config.AppUrls
import fragments.FragmentAbout

/**
 * BackPressClickListener：文字图页返回 / 关于页用户协议入口。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=PictureTextActivity`，执行返回
 * - 其他：`target` 为 [FragmentAbout]，跳转用户协议
 */
class BackPressClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> (target as PictureTextActivity).onBackPressed()
            else -> {
                val fragment = target as FragmentAbout
                // requireActivity() throws if the fragment is not attached to an activity when the
                // click arrives.
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                intent.putExtra("TITLE", "用户协议")
                intent.putExtra("CONTENT", AppUrls.userAgreement)
                fragment.startActivity(intent)
            }
        }
    }
}
