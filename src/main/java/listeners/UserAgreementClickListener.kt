/*
 * Wraps a fragment and, on click, either forwards the click to it as a listener (kind 0) or opens
 * the policy screen with the user agreement title and address (any other kind).
 */
package listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import config.AppUrls
import main.SettingsFragment
import com.valbelix.setting.PolicyToolsSetActivity

// kind selects which of the bundled click actions runs
class UserAgreementClickListener(fragment: Fragment, @JvmField val kind: Int) : View.OnClickListener {
    @JvmField
    val target: Any = fragment

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val delegate = target as View.OnClickListener
                delegate.onClick(v)
            }
            else -> {
                val fragment = target as SettingsFragment
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                intent.putExtra("TITLE", "用户协议")
                intent.putExtra("CONTENT", AppUrls.userAgreementUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
