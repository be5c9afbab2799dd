/*
 * Inflates the share-link layout and gives only its feedback text a listener: a
 * FeedBackNavClickListener holding this fragment and kind 1, whose class decides the click's
 * effect. The fragment keeps no state.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.click2.FeedBackNavClickListener
import com.hbsll.linghuixiaoyuandi.R

/** A page with the feedback entry. */
class FragmentShareLink : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_share_link, container, false)
        view.findViewById<View>(R.id.feedbackTv)!!.setOnClickListener(FeedBackNavClickListener(this, 1))
        return view
    }
}
