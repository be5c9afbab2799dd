package app.util

import cameraimpl.CaptureCallback
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import render.FrameRenderer

class CameraCloseTask(
    private val target: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureCallback).onCaptureCancelled()
            1 -> {
                val useCase = target as FrameRenderer
                val session = useCase.frameSink
                // With no sink set, no frame is submitted.
                if (session != null) {
                    try {
                        useCase.frameLock.acquire()
                        // An interrupted wait drops this frame without logging, and finally still
                        // calls release.
                        session.submit(useCase.frameSource.currentFrame())
                    } catch (ignored: InterruptedException) {
                    } finally {
                        useCase.frameLock.release()
                    }
                }
            }
            else -> (target as SpyglassToolsActivity).takePicture()
        }
    }
}
