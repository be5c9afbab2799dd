/*
 * Sends each click to one of four actions, picked by the type code given at construction, and
 * casts the target to the class each action needs. Type 0 forwards the click to another listener.
 * Type 1 opens the watermark screen from the tools main activity. Type 2 runs the storage
 * permission flow for the PDF-to-image activity, using that activity's nested callbacks. Any other
 * value deletes the image and video fragment's selection.
 */
package app.click

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.permissionx.guolindev.PermissionX
import utils.AppPreferences
import app.scan.ImageVideoFragment
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.ralrobex.pic_toolslibrary.pdf.PdfToImageActivity

class MultiActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // A wrong target class for the type fails at the cast when the view is clicked.
        when (this.type) {
            0 -> {
                val delegate = this.target as View.OnClickListener
                delegate.onClick(v)
            }

            1 -> {
                val activity2 = this.target as PicToolsMainActivity
                activity2.startActivity(Intent(activity2, ToolsWaterMarkActivity::class.java))
            }

            2 -> {
                val activity4 = this.target as PdfToImageActivity
                val preferences = AppPreferences.preference
                // The user is sent to settings by a long toast, with no new request, only when the
                // stored flag is set and write permission is not granted (a checkSelfPermission
                // result other than 0).
                if (preferences.getBoolean(
                        "isGetFilePremiss",
                        false
                    ) && ContextCompat.checkSelfPermission(
                        activity4, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != 0
                ) {
                    Toast.makeText(
                        activity4,
                        "获取本地文件权限被拒绝，请到设置页面开启权限",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Write and read storage are requested together. The activity's nested
                    // callbacks handle the explanation, the forward to settings and the final
                    // result, in that order of registration.
                    val builder = PermissionX.init(activity4)
                    val requesting = builder.permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    requesting.explainReasonBeforeRequest()
                    requesting.onExplainRequestReason(PdfToImageActivity.PdfGrantedCallback(activity4))
                    requesting.onForwardToSettings(PdfToImageActivity.PdfDeniedCallback(activity4))
                    requesting.request(PdfToImageActivity.PdfResultCallback(activity4))
                }
            }

            else -> {
                val fragment = this.target as ImageVideoFragment

                // Deletion runs only when the selection is non-null and holds at least one item.
                // Otherwise a short toast asks the user to select at least one file.
                if (fragment.selectedItems != null && fragment.selectedItems!!.size > 0) {
                    // This path passes true to deleteSelected, while ToolsClickRouter passes false
                    // for the same fragment.
                    fragment.deleteSelected(true)
                } else {
                    Toast.makeText(fragment.requireContext(), "请至少选中一个文件", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
