/*
 * Finishes the photo button's storage permission request: a full grant opens the image picker, and
 * the chosen image goes on to the crop page.
 */
package app.util

import android.content.Intent
import android.widget.Toast
import app.ui.listeners.StoragePermissionListener
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.CropImagePageActivity
import com.blendphotoeditor.blendphotoeditor.blendermixer.activity.FirstEditPageActivity
import com.permissionx.guolindev.callback.RequestCallback
import helper.ActionHelper

/** The photo button's storage request result: granted picks a photo for the crop page; refused says so. */
class StorageResultCallback(private val listener: StoragePermissionListener) : RequestCallback {
    /**
     * A partial grant counts as a refusal; the granted and denied lists are never read.
     */
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        val activity = listener.activity
        if (allGranted) {
            // The crop page starts for a result under FirstEditPageActivity.CROP_REQUEST, so its
            // answer returns to the listener's activity.
            ActionHelper.instance.pickImage(activity) { uri ->
                activity.startActivityForResult(Intent(activity, CropImagePageActivity::class.java).setData(uri), FirstEditPageActivity.CROP_REQUEST)
            }
        } else {
            Toast.makeText(activity, "没有存储权限，无法选择照片", Toast.LENGTH_SHORT).show()
        }
    }
}
