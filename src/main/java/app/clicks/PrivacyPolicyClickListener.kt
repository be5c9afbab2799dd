/*
 * Handles a click according to an integer action code, casting the untyped target to the type each
 * code expects. Code 0 closes a conversion activity, 1 passes the click on to a listener, and any
 * other code opens the policy screen from a settings fragment, showing the privacy policy.
 */
package app.clicks

import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import com.base.toolslibrary.activity.HuiLvConversionXinActivity
import com.valbelix.setting.PolicyToolsSetActivity
import config.AppUrls
import settings.Setting4ToolFragment

class PrivacyPolicyClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as HuiLvConversionXinActivity).finish()
            1 -> (target as OnClickListener).onClick(view)
            else -> {
                val fragment = target as Setting4ToolFragment
                // requireActivity() serves as both the Intent context and the starter.
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                // This uses the same extra keys and screen as the user agreement branch in
                // PolicyClickListener; only the title and URL differ.
                intent.putExtra("TITLE", "隐私政策")
                intent.putExtra("CONTENT", AppUrls.privacyPolicyUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
