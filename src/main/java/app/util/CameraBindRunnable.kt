/*
 * Once the camera provider future resolves, this builds preview, still-capture and analysis use
 * cases for the activity and rebinds them to the activity's lifecycle. The capture use case is
 * stored on the activity before binding, so later code can reach it there. After a successful
 * bind, it saves the camera's control and info on the activity and attaches a gesture touch
 * listener to the viewfinder. Analysis frames go to WatermarkCallbacks on the main executor.
 */
package app.util

import app.tools.WatermarkCallbacks
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.ImageCapture
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import androidx.core.content.ContextCompat
import app.camera.listeners.SpyglassFocusListener
import com.google.common.util.concurrent.ListenableFuture
import gesture.GestureHelper

class CameraBindRunnable(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        // The when has only an else branch, so every kind value runs the same code.
        when (kind) {
            else -> {
                val listenableFuture = target as ListenableFuture<*>
                val spyglass = argument as SpyglassToolsActivity
                // This get() is outside the try, so a failed or interrupted future, or a wrong
                // result type, propagates out of run instead of being logged.
                val cameraProvider = listenableFuture.get() as ProcessCameraProvider
                val previewUseCase = Preview.Builder().build()
                // If viewFinder is null, a null surface provider is passed.
                previewUseCase.setSurfaceProvider(spyglass.viewFinder?.surfaceProvider)
                val captureBuilder = ImageCapture.Builder()
                captureBuilder.setTargetAspectRatio(spyglass.aspectRatio)
                captureBuilder.setCaptureMode(1)
                spyglass.imageCapture = captureBuilder.build()
                val analysisBuilder = ImageAnalysis.Builder()
                // The analyzer gets only the newest frame, and frames that arrive while it is busy
                // are dropped.
                analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                // Analysis is fixed at 4:3, while capture follows spyglass.aspectRatio, so the two
                // can differ.
                analysisBuilder.setTargetAspectRatio(AspectRatio.RATIO_4_3)
                val analysisUseCase = analysisBuilder.build()
                analysisUseCase.setAnalyzer(
                    ContextCompat.getMainExecutor(spyglass),
                    WatermarkCallbacks(spyglass)
                )
                try {
                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll()
                    // If binding throws, the catch logs it and leaves cameraControl, cameraInfo
                    // and the touch listener as they were.
                    val cameraX = cameraProvider.bindToLifecycle(
                        spyglass,
                        spyglass.cameraSelector,
                        previewUseCase,
                        spyglass.imageCapture,
                        analysisUseCase
                    )
                    spyglass.cameraControl = cameraX.cameraControl
                    spyglass.cameraInfo = cameraX.cameraInfo
                    val controller =
                        GestureHelper(
                            spyglass
                        )
                    // Touch handling is attached only after a successful bind, once cameraControl and
                    // cameraInfo are set.
                    controller.focusListener = SpyglassFocusListener(spyglass)
                    spyglass.viewFinder?.setOnTouchListener(controller)
                } catch (exc: Exception) {
                    Log.e("CameraMagnifygActivity", "Use case binding failed", exc)
                }
            }
        }
    }
}
