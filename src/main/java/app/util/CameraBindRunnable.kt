package app.util

import app.tools.WatermarkCallbacks
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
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
        when (kind) {
            else -> {
                val listenableFuture = target as ListenableFuture<*>
                val imageCapture = argument as SpyglassToolsActivity
                // get() runs outside the try, so a failure here is not caught by the catch below.
                val cameraProvider = listenableFuture.get() as ProcessCameraProvider
                val previewUseCase = Preview.Builder().build()
                previewUseCase.setSurfaceProvider(imageCapture.viewFinder?.surfaceProvider)
                val captureBuilder = ImageCapture.Builder()
                captureBuilder.setTargetAspectRatio(imageCapture.displayMode)
                captureBuilder.setCaptureMode(1)
                imageCapture.imageCapture = captureBuilder.build()
                val videoCapture = ImageAnalysis.Builder()
                videoCapture.setBackpressureStrategy(0)
                videoCapture.setTargetAspectRatio(0)
                val videoUseCase = videoCapture.build()
                // Analyzer callbacks run on the activity's main executor.
                videoUseCase.setAnalyzer(
                    ContextCompat.getMainExecutor(imageCapture),
                    WatermarkCallbacks(imageCapture)
                )
                try {
                    // Unbind use cases before rebinding
                    cameraProvider.unbindAll()
                    // The use cases are bound to the activity's lifecycle.
                    val cameraX = cameraProvider.bindToLifecycle(
                        imageCapture,
                        imageCapture.cameraSelector,
                        previewUseCase,
                        imageCapture.imageCapture,
                        videoUseCase
                    )
                    imageCapture.camera = cameraX.cameraControl
                    imageCapture.cameraControl = cameraX.cameraInfo
                    val controller =
                        GestureHelper(
                            imageCapture
                        )
                    // Touch handling is attached only after a successful bind, once camera and
                    // cameraControl are set.
                    controller.focusListener = SpyglassFocusListener(imageCapture)
                    imageCapture.viewFinder?.setOnTouchListener(controller)
                } catch (exc: Exception) {
                    Log.e("CameraMagnifygActivity", "Use case binding failed", exc)
                }
            }
        }
    }
}
