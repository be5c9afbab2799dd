/*
 * Routes a click to one of three actions chosen by kind. It can forward the click to a wrapped
 * listener, open the album screen from the spyglass activity, or open the user agreement from the
 * tools fragment.
 */
package listeners

import android.content.Intent
import android.util.Log
import android.view.View
import config.AppUrls
import main.ToolsFragment
import com.ralrobex.scanlibrary.camera.NewAlbumActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.valbelix.setting.PolicyToolsSetActivity

// kind selects which of the bundled click actions runs
class AlbumClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Kind 0 passes the clicked view straight through, so target must be a
                // View.OnClickListener or the cast throws.
                val delegate = target as View.OnClickListener
                delegate.onClick(v)
            }
            1 -> {
                val activity = target as SpyglassToolsActivity
                activity.startActivity(Intent(activity, NewAlbumActivity::class.java))
            }
            else -> {
                val fragment = target as ToolsFragment
                // Every kind other than 0 and 1 ends here, so target must be a ToolsFragment
                // attached to an activity, or requireActivity throws.
                val intent = Intent(fragment.requireActivity(), PolicyToolsSetActivity::class.java)
                intent.putExtra("TITLE", "用户协议")
                intent.putExtra("CONTENT", AppUrls.userAgreementUrl)
                Log.d("aaaaaaaaa", "userUrl>>${AppUrls.userAgreementUrl}")
                fragment.requireActivity().startActivity(intent)
            }
        }
    }
}
