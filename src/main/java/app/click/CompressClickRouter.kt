/*
 * Sends each click to one of four actions, picked by the type code given at construction, and
 * casts the untyped target to the class that action needs. Type 0 forwards the click to another
 * listener. Type 1 opens the compress screen from the tools main activity. Type 2 runs the storage
 * permission flow for a file convert fragment. Any other value selects all items in an image and
 * video fragment.
 */
package app.click

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.Toast
import files.FileDeniedCallback
import androidx.core.content.ContextCompat
import files.FileConvertFragment
import files.FileGrantedCallback
import files.FileResultCallback
import com.permissionx.guolindev.PermissionX
import utils.AppPreferences
import app.scan.ImageVideoFragment
import com.ralrobex.pic_toolslibrary.PCCompressActivity
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity

class CompressClickRouter(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the target's class does not match the type, the cast fails with a ClassCastException
        // when the view is clicked, not when the router is built.
        when (this.type) {
            0 -> {
                val delegate = this.target as View.OnClickListener
                delegate.onClick(v)
            }

            1 -> {
                val activity = this.target as PicToolsMainActivity
                activity.startActivity(Intent(activity, PCCompressActivity::class.java))
            }

            2 -> {
                val fragment = this.target as FileConvertFragment
                val preferences = AppPreferences.preference
                // The permission request is skipped only when the stored flag is true and write
                // permission is not granted. checkSelfPermission returns 0 for granted, so any
                // other result counts as denied.
                if (preferences.getBoolean("isGetFilePremiss", false) && ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != 0
                ) {
                    Toast.makeText(
                        fragment.requireContext(),
                        "获取本地文件权限被拒绝，请到设置页面开启权限",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Asks PermissionX for write and read storage together. The explain callback
                    // runs before the system dialog, the settings callback handles permissions
                    // that were denied for good, and the result callback receives the outcome.
                    val builder = PermissionX.init(fragment)
                    val requesting = builder.permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    requesting.explainReasonBeforeRequest()
                    requesting.onExplainRequestReason(FileGrantedCallback(fragment))
                    requesting.onForwardToSettings(FileDeniedCallback(fragment))
                    requesting.request(FileResultCallback(fragment))
                }
            }

            else -> {
                // Every type value other than 0, 1 and 2 ends here, including negative values.
                val fragment2 = this.target as ImageVideoFragment
                fragment2.selectAll(true)
            }
        }
    }
}
