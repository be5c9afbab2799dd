package app.click2

import android.view.View
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.valbelix.setting.PolicyDefaultToolsSetActivity
import androidx.camera.core.CameraSelector

/**
 * ScreenModeClickListener：放大镜相机切换模式 / 关闭设置页。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=NewCameraMagnifygActivity`，在两种模式之间切换并重新应用
 * - 其他：`target=PolicyDefaultToolsSetActivity`，关闭设置页面
 */
class ScreenModeClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as NewCameraMagnifygActivity
                val current = activity.cameraFacing
                // The front camera switches to the back one. Every other value, including the back
                // camera, switches to the front one, so repeated taps alternate.
                val newMode = if (current == CameraSelector.DEFAULT_FRONT_CAMERA) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
                activity.cameraFacing = newMode
                activity.applyCameraFacing()
            }
            else -> (target as PolicyDefaultToolsSetActivity).finish()
        }
    }
}
