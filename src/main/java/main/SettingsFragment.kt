/*
 * Inflates the settings layout and attaches a listener to each entry, each built with this
 * fragment and a kind number (1, 1, 2, 3). The listener classes decide what a click does, and the
 * fragment keeps no state.
 */
package main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hbsll.linghuixiaoyuandi.R
import listeners.PrivacyPolicyClickListener
import listeners.UserAgreementClickListener
import listeners.WaterMarkClickListener
import listeners.WaterMarkFeedbackClickListener

/** The settings page SettSet2Activity shows (the tools home's gear): policy pages, about, feedback. */
class SettingsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Each !! stops view creation with a NullPointerException if the layout lacks that id.
        view.findViewById<View>(R.id.agreementTv)!!.setOnClickListener(UserAgreementClickListener(this, 1))
        view.findViewById<View>(R.id.privacyTv)!!.setOnClickListener(PrivacyPolicyClickListener(this, 1))
        view.findViewById<View>(R.id.aboutTv)!!.setOnClickListener(WaterMarkClickListener(this, 2))
        view.findViewById<View>(R.id.feedbackTv)!!.setOnClickListener(WaterMarkFeedbackClickListener(this, 3))
        return view
    }
}
