/*
 * Inflates the policy page layout and gathers its back icon, two title texts and WebView into one
 * object, returned by the static inflate.
 */
package app.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.hbsll.linghuixiaoyuandi.R

/** View binding of R.layout.policy_tools (the policy pages). */
class PolicyToolsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val backIv: ImageView,
    @JvmField val titleTv: TextView,
    @JvmField val headerTv: TextView,
    @JvmField val webView: WebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PolicyToolsBinding {
            val root = inflater.inflate(R.layout.policy_tools, null, false) as LinearLayout
            // Each lookup ends in !!, so a layout missing any of these ids throws
            // NullPointerException before a binding exists.
            return PolicyToolsBinding(root, root.findViewById(R.id.backIv)!!, root.findViewById(R.id.titleTv)!!,
                root.findViewById(R.id.headerTv)!!, root.findViewById(R.id.webView)!!)
        }
    }
}
