/*
 * Passes the click to a wrapped listener when selector is 0. Any other selector opens the feedback
 * screen from the share-link fragment.
 */
package app.click2

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.valbelix.setting.FeedBackSettingActivity
import fragments.FragmentShareLink

/**
 * 反馈入口点击事件。
 *
 * - selector=0：`target` 为 [View.OnClickListener]，转交其 onClick 处理
 * - 其他：`target` 为 [FragmentShareLink]，跳转 FeedBackSettingActivity
 */
class FeedBackNavClickListener(
    target: Fragment,
    @JvmField val selector: Int
) : View.OnClickListener {

    /**
     * The constructor accepts only a Fragment, but the field is typed Any. Selector 0 therefore
     * casts that Fragment to View.OnClickListener, which works only if the fragment implements it.
     */
    @JvmField
    val target: Any = target

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            else -> {
                val f = target as FragmentShareLink
                f.startActivity(Intent(f.activity, FeedBackSettingActivity::class.java))
            }
        }
    }
}
