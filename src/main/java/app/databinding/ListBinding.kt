/*
 * Binds the media list fragment's views: the counter, the empty placeholder, the RecyclerView, and
 * the select-all, delete and close buttons.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.hbsll.linghuixiaoyuandi.R

/** The views of fragment_media_list. */
class ListBinding private constructor(private val rootView: View) : ViewBinding {
    val countText: TextView = rootView.findViewById(R.id.count_text)
    val emptyView: View = rootView.findViewById(R.id.empty_view)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.media_list)
    val selectAllButton: View = rootView.findViewById(R.id.select_all_button)
    val deleteButton: View = rootView.findViewById(R.id.delete_button)
    val closeButton: View = rootView.findViewById(R.id.close_button)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Unlike the other bindings here, inflate takes a parent and an attach flag. When attach
         * is true, inflate returns the parent, so rootView is the parent and the lookups search
         * its whole tree.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ListBinding(inflater.inflate(R.layout.fragment_media_list, parent, attach))
    }
}
