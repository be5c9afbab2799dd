package app.util

import app.tools.WatermarkCallbacks
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import androidx.camera.lifecycle.ProcessCameraProvider
import cameracore.FrameAnalysisUseCase
import cameracore.PreviewUseCase
import cameracore.StillCaptureUseCase
import cameradevice.DeferredCallbackRunnable
import cameradevice.SessionStateCallbacks
import cameraimpl.CaptureCallback
import capture.CaptureCallbackForwarder
import capture.CaptureTracker
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import compat.ExecutorProvider
import app.camera.listeners.SpyglassFocusListener
import futures.FutureHolder
import gesture.GestureHelper
import threading.Threads

class CameraBindRunnable(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val useCase = target as CameraControlHandle
                val surface = argument as CaptureCallback
                // The callback is removed from both the callback map and the executor map so
                // neither keeps a stale entry.
                useCase.captureCallbacks.callbacks.remove(surface)
                useCase.captureCallbacks.executors.remove(surface)
            }
            1 -> (target as SessionStateCallbacks.ExecutorForwarder).wrappedCallback.onConfigureFailed(argument as CameraCaptureSession)
            2 -> {
                val captureBundle = target as CaptureCallbackForwarder
                val impl = argument as StillCaptureUseCase.CaptureResultInfo
                val immediateClose = captureBundle.tracker as CaptureTracker
                // The tracker is changed only after the main-thread check passes.
                Threads.checkMainThread()
                // An aborted tracker is left alone, and no finished callback is dispatched for it.
                if (!immediateClose.isAborted) {
                    immediateClose.markCaptureFinished()
                    immediateClose.closeRequest()
                    val requestHost = immediateClose.requestHost
                    // The result is delivered on the request host's executor, not on the calling
                    // thread.
                    requestHost.getExecutor().execute(DeferredCallbackRunnable(requestHost, impl, 1))
                }
            }
            else -> {
                val listenableFuture = target as FutureHolder
                val imageCapture = argument as SpyglassToolsActivity
                // get() runs outside the try, so a failure here is not caught by the catch below.
                val cameraProvider = listenableFuture.get() as ProcessCameraProvider
                val previewUseCase = PreviewUseCase.Builder().build()
                previewUseCase.setSurfaceProvider(imageCapture.viewFinder?.surfaceProvider)
                val captureBuilder = StillCaptureUseCase.Builder()
                captureBuilder.setDisplayMode(imageCapture.displayMode)
                captureBuilder.setCaptureMode(1)
                imageCapture.imageCapture = captureBuilder.build()
                val videoCapture = FrameAnalysisUseCase.Builder()
                videoCapture.setStrategy(0)
                videoCapture.setAspectMode(0)
                val videoUseCase = videoCapture.build()
                // Analyzer callbacks run on the activity's main executor.
                videoUseCase.setAnalyzer(
                    ExecutorProvider.MainExecutorProvider.getMainExecutor(imageCapture),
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
                    imageCapture.camera = cameraX.getCamera()
                    imageCapture.cameraControl = cameraX.getCameraControl()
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
