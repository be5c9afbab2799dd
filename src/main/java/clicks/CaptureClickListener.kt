/*
 * Each click casts target to SpyglassToolsActivity and takes a picture; any other target type
 * throws ClassCastException.
 */
package clicks

import android.view.View
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/** kind 2: the spyglass's shutter takes a picture. */
class CaptureClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as SpyglassToolsActivity).takePicture()
    }
}
