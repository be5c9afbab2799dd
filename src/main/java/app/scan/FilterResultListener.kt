/*
 * Stores the adapter's selection on the fragment and shows it as (selected/total). For example,
 * choosing 2 of 10 items shows (2/10).
 */
package app.scan

import app.adapter.MediaListAdapter
import app.databinding.ListBinding

class FilterResultListener(private val owner: ImageVideoFragment, private val binding: ListBinding) : MediaListAdapter.ScanCallback {
    override fun onResult(bean: ArrayList<MediaItem>) {
        owner.selectedItems = bean
        if (bean != null) {
            binding.countText.setText("" + '(' + owner.selectedItems!!.size + '/' + owner.mediaItems.size.toString() + ')' + "")
        }
    }
}
