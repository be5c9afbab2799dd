/*
 * Inflates the tools layout and wires its agreement text (kind 2) and back icon (kind 3) to
 * listener objects holding this fragment; those classes decide what a click does.
 */
package main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hbsll.linghuixiaoyuandi.R
import listeners.AlbumClickListener
import listeners.SpyglassClickListener

/** The settings page SettSetActivity shows (one instance kept in [keptInstance]): user agreement and back. */
class ToolsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_tools, container, false)
        view.findViewById<View>(R.id.agreementTv)!!.setOnClickListener(AlbumClickListener(this, 2))
        view.findViewById<View>(R.id.backIv)!!.setOnClickListener(SpyglassClickListener(this, 3))
        return view
    }

    companion object {
        /**
         * Starts null and is never set in this class, so it holds an instance only after some
         * caller stores one.
         */
        var keptInstance: ToolsFragment? = null
    }
}
