/*
 * Calls saveImage on the result dialog only when the permission library reports that every
 * requested permission was granted; a partial grant saves nothing.
 */
package imagesave

import com.hjq.permissions.OnPermissionCallback

/** Saves the result image once storage may be written. */
class SaveImagePermissionCallback(private val view: ImageSaveView) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) view.saveImage()
    }
}
