/*
 * Handles a click according to an integer action code, casting the untyped target to the type each
 * code expects. Codes 0 and 2 close an eat activity or the policy screen, 1 passes the click on to
 * a listener, and any other code opens the policy screen from a settings fragment, showing the
 * user agreement.
 */
package app.clicks

import android.content.Intent
import android.view.View
import android.view.View.OnClickListener
import com.base.toolslibrary.activity.EatActivity
import com.valbelix.setting.PolicyToolsSetActivity
import config.AppUrls
import settings.Setting4ToolFragment

class PolicyClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as EatActivity).finish()
            1 -> (target as OnClickListener).onClick(view)
            2 -> (target as PolicyToolsSetActivity).finish()
            else -> {
                val fragment = target as Setting4ToolFragment
                // requireActivity() serves as both the Intent context and the starter.
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                // The screen's heading is passed under "TITLE" and the agreement URL under
                // "CONTENT".
                intent.putExtra("TITLE", "用户协议")
                intent.putExtra("CONTENT", AppUrls.userAgreementUrl)
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
