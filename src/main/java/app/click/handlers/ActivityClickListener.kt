/*
 * Runs one of five actions for a click, chosen by the kind given at construction, each casting
 * target to the type that action needs. Kinds 0 and 1 leave a drawing screen, kind 2 passes the
 * click on to another listener, kind 3 checks a password and a PDF before encrypting it, and kind
 * 4 saves image data. A target of the wrong type for its kind throws ClassCastException on click,
 * and any kind above 4 does nothing.
 */
package app.click.handlers

import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import cn.hzw.doodledemo.TuyaActivity
import com.base.toolslibrary.activity.draw.DrawActivity
import com.ralrobex.pic_toolslibrary.pdf.AddPasswordToPdfActivity
import imagesave.ImageSaveView
import imagesave.SaveImagePermissionCallback
import android.view.View.OnClickListener
import com.hjq.permissions.XXPermissions

/**
 * Shared click listener; [kind] selects which action is run on [target].
 */
class ActivityClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as TuyaActivity).finish()
            1 -> (target as DrawActivity).onBackPressed()
            2 -> (target as OnClickListener).onClick(view)
            3 -> {
                val pdfActivity = target as AddPasswordToPdfActivity
                // Every character at or below space is trimmed, so input of only spaces or control
                // characters counts as empty.
                val str = pdfActivity.passwordEdit.text.toString().trim { it <= ' ' }
                if (str.isEmpty()) {
                    Toast.makeText(pdfActivity, "请输入密码", Toast.LENGTH_SHORT).show()
                    return
                }
                val file = pdfActivity.pdfFile
                if (file != null) {
                    Toast.makeText(pdfActivity, "请稍等，正在转化中", Toast.LENGTH_SHORT).show()
                    try {
                        // Any exception thrown by addPassword is caught here and shown as a toast,
                        // so the click does not crash.
                        pdfActivity.addPassword(Uri.fromFile(file), str)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(pdfActivity, "加密失败，请确认所选文件是可读的PDF", Toast.LENGTH_SHORT).show()
                    }
                    return
                }
                Toast.makeText(pdfActivity, "请选择您的PDF文件", Toast.LENGTH_SHORT).show()
                return
            }
            4 -> {
                val imageSaveView = target as ImageSaveView
                val data = imageSaveView.imageData
                // Null and zero-length data both end here with a failure result, and no permission
                // is asked for.
                if (data == null || data.isEmpty()) {
                    imageSaveView.showResult("保存失败", "图片数据为空", false)
                } else if (Build.VERSION.SDK_INT >= 29) {
                    imageSaveView.saveImage()
                } else {
                    // Below Android 10 the storage permission is needed before saving
                    val permissionChecker = XXPermissions.with(imageSaveView.context)
                    permissionChecker.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    permissionChecker.request(SaveImagePermissionCallback(imageSaveView))
                }
            }
        }
    }
}
