/*
 * Switches the magnifier between the back and front camera by storing a new selector on the
 * activity, then rebuilds the camera and its flash control.
 */
package actions

import android.view.View
import androidx.camera.core.CameraSelector
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity

/** kind 4: the magnifier's front/back switch; rebinds the camera and redraws the flash button. */
class CameraSwitchClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as XinFangDaCameraActivity
        // The comparison is by equality with DEFAULT_BACK_CAMERA, so any other selector, front or
        // custom, switches to the back camera.
        activity.cameraFacing = if (activity.cameraFacing == CameraSelector.DEFAULT_BACK_CAMERA) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        // startCamera runs after the new facing is stored and before initFlashButton, so the flash
        // button is set up for the camera just chosen.
        activity.startCamera()
        activity.initFlashButton()
    }
}
