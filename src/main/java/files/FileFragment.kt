/*
 * Lists PDF paths in a ListView: onCreateView inflates the layout and wires the load button, and
 * showFiles fills the list, which FileListResultCallback calls on a full storage grant.
 */
package files

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.click.handlers.MultiActionClickListener
import com.hbsll.linghuixiaoyuandi.R
import com.shared.preferences.GlobalPreferenceManager

/** The file list: the PDF files on the device's storage, once storage may be read. */
class FileFragment : Fragment() {
    private lateinit var fileList: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GlobalPreferenceManager.init(requireContext())
        val view = inflater.inflate(R.layout.fragment_file, container, false)
        fileList = view.findViewById(R.id.file_list)
        view.findViewById<View>(R.id.load_files).setOnClickListener(MultiActionClickListener(this, 4))
        return view
    }

    /**
     * Needs onCreateView to have run, because fileList is lateinit and set there; calling earlier
     * throws UninitializedPropertyAccessException.
     */
    fun showFiles() {
        // Depth-first over all of external storage, keeping pdf files in any case (a.PDF too),
        // sorted by full path.
        val pdfs = Environment.getExternalStorageDirectory().walkTopDown()
            .filter { it.isFile && it.extension.equals("pdf", true) }.map { it.path }.sorted().toList()
        fileList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, pdfs)
    }
}
