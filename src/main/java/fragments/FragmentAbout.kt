/*
 * Inflates the about layout and gives its agreement, privacy and feedback entries each a different
 * listener class, all built with this fragment and kind 2; the click's effect is decided inside
 * those classes.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click2.BackPressClickListener
import app.click2.ImageDeleteClickListener
import app.click2.PrivacyPolicyClickListener
import com.hbsll.linghuixiaoyuandi.R

/** An about page: user agreement, privacy policy, feedback. */
class FragmentAbout : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_about, container, false)
        // Each !! stops view creation with a NullPointerException if the layout lacks that id.
        view.findViewById<View>(R.id.agreementTv)!!.setOnClickListener(BackPressClickListener(this, 2))
        view.findViewById<View>(R.id.privacyTv)!!.setOnClickListener(PrivacyPolicyClickListener(this, 2))
        view.findViewById<View>(R.id.feedbackTv)!!.setOnClickListener(ImageDeleteClickListener(this, 2))
        return view
    }
}
