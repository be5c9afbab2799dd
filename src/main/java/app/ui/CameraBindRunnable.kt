/*
 * Binds camera use cases for the host activity from its provider future. It builds a preview shown
 * in the host's preview view, an image capture stored on the host, and a frame analysis that feeds
 * FrameAnalyzer. It then binds all three to the host's lifecycle and camera selector, saves the
 * resulting camera control and info on the host, and installs tap-to-focus touch handling.
 */
package app.ui

import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import app.camera.listeners.TapToFocusListener
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import androidx.core.content.ContextCompat
import analysis.FrameAnalyzer
import com.google.common.util.concurrent.ListenableFuture
import gesture.GestureHelper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview

class CameraBindRunnable(
    val cameraProviderFuture: Any?,
    val activity: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        // Binds the camera.
        when (kind) {
            else -> {
                val future = cameraProviderFuture as ListenableFuture<*>
                val host = activity as NewCameraMagnifygActivity
                // get() blocks until the future completes and rethrows its failure.
                val cameraProvider = future.get() as ProcessCameraProvider

                val preview = Preview.Builder().build()
                val previewView = host.previewView
                preview.setSurfaceProvider(previewView?.surfaceProvider)

                val captureBuilder = ImageCapture.Builder()
                captureBuilder.setTargetAspectRatio(host.aspectRatio)
                captureBuilder.setCaptureMode(1)
                // This is stored before binding because bindToLifecycle reads host.imageCapture.
                host.imageCapture = captureBuilder.build()

                val analysisBuilder = ImageAnalysis.Builder()
                analysisBuilder.setBackpressureStrategy(0)
                analysisBuilder.setTargetRotation(0)
                val analysis = analysisBuilder.build()

                val executor = ContextCompat.getMainExecutor(host)

                // Frames are analyzed on the main thread.
                analysis.setAnalyzer(executor, FrameAnalyzer(host))
                try {
                    // Releases any use cases bound earlier before this set is bound.
                    cameraProvider.unbindAll()
                    val camera = cameraProvider.bindToLifecycle(host, host.cameraFacing, preview, host.imageCapture, analysis)
                    host.cameraControl = camera.cameraControl
                    host.cameraInfo = camera.cameraInfo

                    // Tap-to-focus handling on the preview
                    val gestureHelper = GestureHelper(host)
                    gestureHelper.focusListener = TapToFocusListener(host)
                    host.previewView?.setOnTouchListener(gestureHelper)
                } catch (e: Exception) {
                    Log.e("CameraMagnifygActivity", "Use case binding failed", e)
                }
            }
        }
    }
}
