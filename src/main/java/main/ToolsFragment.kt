package main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hbsll.linghuixiaoyuandi.R

/** The settings page SettSetActivity shows (one instance kept in [e0]): user agreement and back. */
class ToolsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Still to register once their files compile (they wait on SpyglassToolsActivity):
        // agreementTv -> listeners.AlbumClickListener(this, 2), backIv -> listeners.SpyglassClickListener(this, 3).
        return inflater.inflate(R.layout.fragment_tools, container, false)
    }

    fun i0(): FragmentActivity = requireActivity()

    companion object {
        var e0: ToolsFragment? = null
    }
}
