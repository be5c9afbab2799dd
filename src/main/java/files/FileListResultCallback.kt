/*
 * Ends FileFragment's storage request: a full grant fills the list through showFiles, and anything
 * less calls PdfFiles.refused with the fragment's context.
 */
package files

import com.permissionx.guolindev.callback.RequestCallback
import com.ralrobex.pic_toolslibrary.pdf.PdfFiles

class FileListResultCallback(private val fragment: FileFragment) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) fragment.showFiles() else PdfFiles.refused(fragment.requireContext())
    }
}
