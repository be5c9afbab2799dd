/*
 * Ends the image-to-PDF permission request: all granted opens the image chooser, and any refusal,
 * partial grants included, goes to PdfFiles.refused.
 */
package callbacks

import com.permissionx.guolindev.callback.RequestCallback
import com.ralrobex.pic_toolslibrary.pdf.PdfFiles
import com.ralrobex.pic_toolslibrary.pdf.ImageToPdfActivity

class PermissionResultCallback(private val activity: ImageToPdfActivity) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) activity.chooseImages() else PdfFiles.refused(activity)
    }
}
