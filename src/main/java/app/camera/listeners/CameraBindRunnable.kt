/*
 * Once the camera provider future has completed, this builds three use cases and binds them to the
 * activity's lifecycle: a preview that feeds the activity's view finder, an image capture that is
 * stored on the activity, and a frame analysis. Because it runs as a Runnable, the get() on the
 * future only blocks if the future has not completed yet. When binding succeeds, the camera
 * control and camera info are published to the activity.
 */
package app.camera.listeners

import analysis.FrameAnalyzer
import android.util.Log
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity
import com.google.common.util.concurrent.ListenableFuture

class CameraBindRunnable(
    private val cameraProviderFuture: ListenableFuture<*>,
    private val activity: XinFangDaCameraActivity
) : Runnable {
    
    override fun run() {
        val processCameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(activity.viewFinder?.getSurfaceProvider())
        activity.imageCapture = ImageCapture.Builder()
            .setTargetAspectRatio(activity.aspectRatio)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        // KEEP_ONLY_LATEST drops frames that arrive while FrameAnalyzer is still busy on the main
        // executor, so no backlog of frames builds up.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(activity), FrameAnalyzer(activity))
        try {
            // Clearing every earlier binding first keeps a repeated run from stacking use cases on
            // the provider.
            processCameraProvider.unbindAll()
            val camera = processCameraProvider.bindToLifecycle(activity, activity.cameraFacing, preview, activity.imageCapture, imageAnalysis)
            // These fields are assigned, and initFlashButton called, only after binding succeeds; a
            // failure is only logged.
            activity.cameraControl = camera.getCameraControl()
            activity.cameraInfo = camera.getCameraInfo()
            activity.initFlashButton()
        } catch (e: Exception) {
            Log.e("XinFangDaCameraActivity", "Use case binding failed", e)
        }
    }
}
