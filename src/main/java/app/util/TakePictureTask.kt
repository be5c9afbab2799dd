/*
 * Runnable that, for every kind, makes target take a picture; target must be a
 * SpyglassToolsActivity.
 */
package app.util

import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

class TakePictureTask(
    private val target: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as SpyglassToolsActivity).takePicture()
        }
    }
}
