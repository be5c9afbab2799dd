/*
 * Sends each click to one of four actions by type code, casting the target to match. Type 0
 * forwards the click. Type 1 opens the colour tool from the tools main activity. Type 2 starts PDF
 * conversion once a file is chosen and write permission is held. Any other value deletes the image
 * and video fragment's selection.
 */
package app.click

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import app.scan.ImageVideoFragment
import com.ralrobex.pic_toolslibrary.PICColorActivity
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.ralrobex.pic_toolslibrary.pdf.PdfToImageActivity

class ToolsClickRouter(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.type) {
            0 -> {
                val delegate = this.target as View.OnClickListener
                delegate.onClick(v)
            }

            1 -> {
                val activity2 = this.target as PicToolsMainActivity
                activity2.startActivity(Intent(activity2, PICColorActivity::class.java))
            }

            2 -> {
                val activity4 = this.target as PdfToImageActivity
                // Without a selected PDF, only a prompt to choose one is shown.
                if (activity4.selectedPdf != null) {
                    // This wait message appears before the permission check, so it also shows when
                    // a permission request comes first.
                    Toast.makeText(activity4, "请稍等，正在转化中", Toast.LENGTH_SHORT).show()
                    if (activity4.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Uses request code 100. The conversion starts on this click only when
                        // permission is already granted.
                        activity4.requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            100
                        )
                    } else {
                        // Runs the activity's inner PdfConvertTask with a null constructor
                        // argument and an empty vararg list.
                        activity4.PdfConvertTask(null).execute(*arrayOfNulls(0))
                    }
                } else {
                    Toast.makeText(activity4, "请选择您的PDF文件", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                val fragment = this.target as ImageVideoFragment

                if (fragment.selectedItems != null && fragment.selectedItems!!.size > 0) {
                    // Here deleteSelected gets false, unlike the true passed in
                    // MultiActionClickListener.
                    fragment.deleteSelected(false)
                } else {
                    Toast.makeText(fragment.requireContext(), "请至少选中一个文件", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
