/*
 * Takes a scanned media list for the fragment, closes the loading dialog, appends the items and
 * updates the empty view and the count.
 */
package app.scan

import android.view.View
import app.databinding.ListBinding

class ScanResultHandler(private val owner: ImageVideoFragment, private val binding: ListBinding) : Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        val items = t as ArrayList<MediaItem>?

        val dialog = owner.loadingDialog
        if (dialog != null) {
            dialog.dismiss()
        }

        // A null result throws here. An empty one leaves the list, empty view and count unchanged.
        if (!items!!.isEmpty()) {
            owner.mediaItems.addAll(items)
            if (owner.mediaItems.size > 0) {
                binding.emptyView.visibility = View.GONE
                owner.adapter?.notifyDataSetChanged()
            } else {
                binding.emptyView.visibility = View.VISIBLE
            }
            // The selected count resets to zero, for example (0/12).
            binding.countText.text = "(0/" + owner.mediaItems.size + ')'
        }
    }
}
