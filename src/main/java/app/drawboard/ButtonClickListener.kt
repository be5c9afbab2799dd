/*
 * Routes a click by kind to a palette redo, a forwarded click, an image pick or a storage
 * permission request, casting target to the type each branch needs, so a mismatched target throws
 * when clicked.
 */
package app.drawboard

import android.os.Build
import android.view.View
import com.ralrobex.pic_toolslibrary.PictureHideActivity
import com.ralrobex.scanlibrary.img.PicStyleActivity
import helper.ActionHelper
import app.palette.PaletteController
import com.permissionx.guolindev.PermissionX
import app.permission.ResultCallback

/** Click listener shared by several screens; [kind] picks the action run on [target]. */
class ButtonClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as PaletteController).paletteView.redo()
            1 -> (target as View.OnClickListener).onClick(view)
            2 -> {
                val activity = target as PictureHideActivity
                ActionHelper.instance.pickImage(activity, PictureHideActivity.ActionCallback(activity))
            }
            else -> {
                val activity = target as PicStyleActivity
                // Android 13+ uses the media permission instead of external storage
                val names = if (Build.VERSION.SDK_INT >= 33) listOf("android.permission.READ_MEDIA_IMAGES") else listOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                // PermissionX asks for the chosen permission list and passes the outcome to a
                // ResultCallback built from the same PicStyleActivity; any kind other than 0, 1 or
                // 2 lands in this branch.
                val permissionRequest = PermissionX.init(activity).permissions(names)
                permissionRequest.request(ResultCallback(activity))
            }
        }
    }
}
