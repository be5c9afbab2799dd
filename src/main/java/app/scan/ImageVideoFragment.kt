/*
 * Shows the media files found by the storage scan in a list. When the view is built, it creates
 * the adapter over `mediaItems`, wires the buttons to click routers, shows a loading dialog and
 * asks `MediaScanViewModel` to load. Both result lists come back through one observer into
 * `ScanResultHandler`. A static `current` reference tracks the live instance for
 * `currentTabFragment`. `deleteSelected` runs the deletion in a coroutine and can then finish the
 * host activity.
 */
package app.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MediaListAdapter
import app.click.CompressClickRouter
import app.click.ToolsClickRouter
import app.databinding.ListBinding
import app.fendador.FendaDorClickListener
import kotlinx.coroutines.launch

/**
 * The local images and videos list: the storage scan's files with a selection count, deleting
 * the selected files.
 */
class ImageVideoFragment : Fragment() {
    var selectedItems: ArrayList<MediaItem>? = null
    /**
     * The adapter built in `onCreateView` receives this same list object, not a copy.
     */
    val mediaItems = ArrayList<MediaItem>()
    var adapter: MediaListAdapter? = null
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded in `onCreate`, so `currentTabFragment` returns this fragment even before its
        // view exists.
        current = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListBinding.inflate(inflater, container, false)
        adapter = MediaListAdapter(mediaItems, FilterResultListener(this, binding))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.selectAllButton.setOnClickListener(CompressClickRouter(this, 3))
        binding.deleteButton.setOnClickListener(ToolsClickRouter(this, 3))
        binding.closeButton.setOnClickListener(FendaDorClickListener(this, 5))
        // The dialog is shown at once and kept in `loadingDialog`. Because it is not cancelable,
        // back presses and outside touches cannot close it.
        loadingDialog = AlertDialog.Builder(requireContext()).setMessage("正在扫描本地图片和视频…").setCancelable(false).show()
        val model = ViewModelProvider(this)[MediaScanViewModel::class.java]
        // A single observer serves both lists, so the handler runs once for each list update.
        // Observing with `viewLifecycleOwner` stops the updates when the view is destroyed.
        val observer = LambdaObserver(ScanResultHandler(this, binding))
        model.imgList.observe(viewLifecycleOwner, observer)
        model.videoList.observe(viewLifecycleOwner, observer)
        // Called after both observers are attached. The ViewModel outlives view recreation, so
        // every new view starts another load.
        model.loadMedia()
        return binding.root
    }

    /** Deletes the selected files; with [closeAfter], the screen then closes. */
    fun deleteSelected(closeAfter: Boolean) {
        // Runs in the fragment's `lifecycleScope`, so the work is cancelled if the fragment is
        // destroyed. `close` runs only after `run()` has returned.
        lifecycleScope.launch {
            DeleteSelectedCoroutine(this@ImageVideoFragment).run()
            if (closeAfter) close(true)
        }
    }

    /** Selects every file ([select] true) or none. */
    fun selectAll(select: Boolean) {
        // Does nothing before the view, and so the adapter, has been created.
        adapter?.selectAll(select)
    }

    /** Closes the screen that shows the list ([deleted]: whether files were deleted before). */
    fun close(deleted: Boolean) {
        // Finishes the whole host activity, not just this fragment. `requireActivity` throws if
        // the fragment is not attached.
        requireActivity().finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference only if it still points here, so a newer instance recorded in the
        // meantime keeps its place.
        if (current === this) current = null
    }

    companion object {
        private var current: ImageVideoFragment? = null

        /** The list fragment now on screen, if any. */
        fun currentTabFragment(): Fragment? = current
    }
}
