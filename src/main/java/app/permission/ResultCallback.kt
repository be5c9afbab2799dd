/*
 * Routes the PermissionX result for the picture style screen. When every permission is granted, it
 * opens the `ActionHelper` image picker and passes the chosen URI to `showImage`; otherwise it
 * shows a short toast.
 */
package app.permission

import android.widget.Toast
import com.permissionx.guolindev.callback.RequestCallback
import com.ralrobex.scanlibrary.img.PicStyleActivity
import helper.ActionHelper

/** The style screen's media permission result: granted, a picture is chosen and shown; without it the screen cannot read pictures. */
class ResultCallback(private val activity: PicStyleActivity) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // Only a full grant counts; if even one permission is refused, the request is treated as
        // failed.
        if (allGranted) {
            ActionHelper.instance.pickImage(activity) { uri -> activity.showImage(uri) }
        } else {
            Toast.makeText(activity, "没有读取图片的权限", Toast.LENGTH_SHORT).show()
        }
    }
}
