package app.ui

import android.widget.Toast
import androidx.camera.lifecycle.ProcessCameraProvider
import com.base.toolslibrary.activity.mirror.MirrorActivity
import config.ConfigOptions
import config.FacingLensFilter
import config.OutputOptions
import control.ShutterController
import core.PendingTask

class CameraStartRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    /**
     * kind chooses how target is cast, so a target of the wrong type for its kind throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            1 -> {
                val task = target as PendingTask
                task.isDone = true
                task.complete()
            }
            2 -> ShutterController.update(target as ShutterController?)
            else -> {
                val activity = target as MirrorActivity
                val future = activity.cameraProviderFuture
                // get() blocks the calling thread until the provider future resolves. A null
                // future or provider skips binding entirely.
                val cameraProvider = if (future != null) future.get() as ProcessCameraProvider? else null
                if (cameraProvider != null) {
                    val filters = LinkedHashSet<LensFilter>()
                    filters.add(FacingLensFilter(0))
                    val selector = LensSelector(filters)

                    val builder = PreviewUseCase.Builder()
                    builder.config.insertOption(OutputOptions.TARGET_ASPECT_RATIO, ConfigOptions.Priority.OPTIONAL, 1)

                    val preview = builder.build()
                    val binding = activity.binding
                    // Throws if the activity's binding is null.
                    preview.setSurfaceProvider(binding!!.previewView.surfaceProvider)

                    try {
                        // Clears earlier bindings so only this preview stays bound to the
                        // activity's lifecycle.
                        cameraProvider.unbindAll()
                        cameraProvider.bindToLifecycle(activity, selector, preview)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A failed bind shows the error and closes the activity.
                        Toast.makeText(activity, "启动相机失败: ${e.message}", 0).show()
                        activity.finish()
                    }
                }
            }
        }
    }
}
