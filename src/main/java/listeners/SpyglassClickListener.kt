/*
 * Dispatches a click by kind. It can forward the click, go back in the watermark activity, flip
 * the spyglass camera between back and front, or finish the tools fragment's activity.
 */
package listeners

import android.view.View
import main.ToolsFragment
import androidx.camera.core.CameraSelector
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

// kind selects which of the bundled click actions runs
class SpyglassClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val delegate = target as View.OnClickListener
                delegate.onClick(v)
            }
            1 -> {
                val activity = target as ToolsWaterMarkActivity
                activity.onBackPressed()
            }
            2 -> {
                val activity = target as SpyglassToolsActivity
                // If the current selector is the back camera it becomes the front one, and
                // anything else becomes the back one; startCamera then runs with the new selector.
                activity.cameraSelector = if (CameraSelector.DEFAULT_BACK_CAMERA == activity.cameraSelector) {
                    CameraSelector.DEFAULT_FRONT_CAMERA
                } else {
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                activity.startCamera()
            }
            else -> {
                // Every kind outside 0 to 2, negative ones included, ends here.
                val fragment = target as ToolsFragment
                fragment.requireActivity().finish()
            }
        }
    }
}
