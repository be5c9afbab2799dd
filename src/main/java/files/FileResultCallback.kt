/*
 * Ends FileConvertFragment's storage request through PermissionX's result callback.
 */
package files

import com.permissionx.guolindev.callback.RequestCallback
import com.ralrobex.pic_toolslibrary.pdf.PdfFiles

/** File convert's storage request: granted opens the file picker. */
class FileResultCallback(private val fragment: FileConvertFragment) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // allGranted is false if even one permission was refused, so a partial grant takes the
        // refused branch.
        if (allGranted) fragment.chooseFile() else PdfFiles.refused(fragment.requireContext())
    }
}
