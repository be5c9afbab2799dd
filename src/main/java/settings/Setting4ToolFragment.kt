/*
 * Inflates the fourth settings layout and attaches listeners holding this fragment and a kind
 * number to its back icon and three text entries; those listener classes decide what each click
 * does.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.clicks.MenuClickListener
import app.clicks.MultiActionClickListener
import app.clicks.PolicyClickListener
import app.clicks.PrivacyPolicyClickListener
import com.hbsll.linghuixiaoyuandi.R

/** The fourth settings page, shown by Setting4Activity (one instance kept in [keptInstance]). */
class Setting4ToolFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_setting4, container, false)
        view.findViewById<View>(R.id.backIv)!!.setOnClickListener(MultiActionClickListener(this, 3))
        view.findViewById<View>(R.id.privacyTv)!!.setOnClickListener(PrivacyPolicyClickListener(this, 2))
        view.findViewById<View>(R.id.aboutTv)!!.setOnClickListener(MenuClickListener(this, 2))
        view.findViewById<View>(R.id.agreementTv)!!.setOnClickListener(PolicyClickListener(this, 3))
        return view
    }

    companion object {
        /**
         * Starts null and is never set in this class, so it holds an instance only after some
         * caller stores one.
         */
        var keptInstance: Setting4ToolFragment? = null
    }
}
