/*
 * Shows the scanned media files in a RecyclerView and keeps one selection list, which each tap or
 * selectAll updates before reporting it to the callback. Thumbnails load through Glide from each
 * item's path, and the label is the last segment of that path. Selection is held by item equality
 * in a single list, and every bind rebuilds the check box state from that list.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.scan.MediaItem
import com.bumptech.glide.Glide
import com.hbsll.linghuixiaoyuandi.R
import java.io.File

/** The found images and videos, each with a check box: a tap selects or unselects a file. */
class MediaListAdapter(private val items: List<MediaItem>, private val callback: ScanCallback) :
    RecyclerView.Adapter<MediaListAdapter.Holder>() {
    /** Told the selection after every change. */
    interface ScanCallback {
        fun onResult(bean: ArrayList<MediaItem>)
    }

    /**
     * This list itself, not a copy, is handed to the callback, so the receiver sees every later
     * change to it.
     */
    private val selected = ArrayList<MediaItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.media_image)
        val name: TextView = view.findViewById(R.id.media_name)
        val check: CheckBox = view.findViewById(R.id.media_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        Glide.with(holder.image).load(item.path).into(holder.image)
        holder.name.text = File(item.path).name
        holder.check.isChecked = item in selected
        holder.itemView.setOnClickListener {
            // remove returns false when the item was absent, so the first tap adds it and the next
            // tap removes it again.
            if (!selected.remove(item)) selected.add(item)
            notifyItemChanged(holder.bindingAdapterPosition)
            callback.onResult(selected)
        }
    }

    /** Selects every file, or none. */
    fun selectAll(select: Boolean) {
        selected.clear()
        if (select) selected.addAll(items)
        notifyDataSetChanged()
        callback.onResult(selected)
    }
}
