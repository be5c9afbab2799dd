package app.click2

import android.view.View
import fragments.FragmentFeedBackSetting

/**
 * Fragment 退出入口：关闭 Fragment 所在的 Activity（finish）。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - 其他：`target` 为 [FragmentFeedBackSetting]，关闭所在页面
 */
class FragmentExitClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any selector other than 0 calls finish() on what requireActivity() returns for the
        // FragmentFeedBackSetting target.
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            else -> (target as FragmentFeedBackSetting).requireActivity().finish()
        }
    }
}
