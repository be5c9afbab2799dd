/*
 * Inflates the feedback settings layout and attaches listeners holding this fragment to its back
 * icon (kind 1) and its feedback text (kind 2); the click's effect is decided inside each listener
 * class, and the fragment keeps no state.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click2.BlurAlbumClickListener
import app.click2.FragmentExitClickListener
import com.hbsll.linghuixiaoyuandi.R

/** A settings page with the feedback entry and back. */
class FragmentFeedBackSetting : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feed_back_setting, container, false)
        view.findViewById<View>(R.id.backIv)!!.setOnClickListener(FragmentExitClickListener(this, 1))
        view.findViewById<View>(R.id.feedbackTv)!!.setOnClickListener(BlurAlbumClickListener(this, 2))
        return view
    }
}
