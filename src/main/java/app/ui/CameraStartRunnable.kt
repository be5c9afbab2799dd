/*
 * Starts a front-camera 16:9 preview in the mirror activity's preview view once the provider
 * future resolves, and does nothing when the future or the provider is null.
 */
package app.ui

import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.base.toolslibrary.activity.mirror.MirrorActivity

class CameraStartRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                val activity = target as MirrorActivity
                val future = activity.cameraProviderFuture
                // get() blocks until the future completes.
                val cameraProvider = if (future != null) future.get() as ProcessCameraProvider? else null
                if (cameraProvider != null) {
                    val selector = CameraSelector.DEFAULT_FRONT_CAMERA

                    val builder = Preview.Builder()
                    builder.setTargetAspectRatio(AspectRatio.RATIO_16_9)

                    val preview = builder.build()
                    val binding = activity.binding
                    // The !! throws if the activity's binding has not been set.
                    preview.setSurfaceProvider(binding!!.previewView.surfaceProvider)

                    try {
                        // Drops earlier bindings so that only this preview stays bound.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(activity, selector, preview)
                    } catch (e: Exception) {
                        // A failed bind shows a toast with the exception message and then closes
                        // the activity.
                        e.printStackTrace()
                        Toast.makeText(activity, "启动相机失败: ${e.message}", 0).show()
                        activity.finish()
                    }
                }
            }
        }
    }
}
