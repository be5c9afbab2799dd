package app.permission

import android.widget.Toast
import com.permissionx.guolindev.callback.RequestCallback
import com.ralrobex.scanlibrary.img.PicStyleActivity

/** The style screen's media permission result: without it the screen cannot read pictures. */
class ResultCallback(private val activity: PicStyleActivity) : RequestCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (!allGranted) {
            Toast.makeText(activity, "没有读取图片的权限", Toast.LENGTH_SHORT).show()
        }
    }
}
