package app.camera.task

import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import app.camera.ImageCapturer
import app.util.AppExecutors
import app.util.CameraBindRunnable
import app.util.FutureHolder
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import app.ui.d0_2
import app.ui.q0_2

/**
 * Picks the work by type: 0 forwards a session, 1 processes a capture request, anything else shows
 * a focus result. first and second must match the casts of the chosen branch, or a
 * ClassCastException is thrown.
 */
class CameraTask(val first: Any, val second: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Forwards the session to the holder's callback.
            0 -> {
                val holder = first as CameraSessionCallbacks.Holder
                val session = second as CameraCaptureSession
                holder.listener.onActive(session)
            }
            // Processes a capture request and hands the result on.
            1 -> {
                val capturer = first as ImageCapturer
                val request = second as ImageCapturer.Request
                val processRequest = request.processRequest()
                try {
                    // A request without an image goes through toImage and PhotoProcessTask type 1.
                    // Otherwise the toTarget result goes to CameraBindRunnable type 2.
                    if (request.processRequest().image == null) {
                        val image = capturer.toImage(request)
                        AppExecutors.scheduledExecutor().execute(PhotoProcessTask(processRequest, image, 1))
                    } else {
                        val task = capturer.toTarget(request)
                        AppExecutors.scheduledExecutor().execute(CameraBindRunnable(processRequest, task, 2))
                    }
                } catch (ex: q0_2) {
                    ImageCapturer.reportFailure(processRequest, ex)
                } catch (ex: OutOfMemoryError) {
                    ImageCapturer.reportFailure(processRequest, q0_2(0, "Processing failed due to low memory.", ex))
                } catch (ex: RuntimeException) {
                    ImageCapturer.reportFailure(processRequest, q0_2(0, "Processing failed.", ex))
                }
            }
            // Shows the focus result on the activity's focus view.
            else -> {
                val resultFuture = first as FutureHolder
                val activity = second as NewCameraMagnifygActivity
                try {
                    // Errors from get() or the cast are caught and logged below rather than thrown
                    // from run().
                    val result = resultFuture.get() as d0_2
                    if (result.a) {
                        val view = activity.focusImageView!!
                        view.setImageResource(view.successResId)
                    } else {
                        val view = activity.focusImageView!!
                        view.setImageResource(view.failureResId)
                    }
                    // Always ends in a NullPointerException, which is logged below.
                    throw NullPointerException()
                } catch (e: Exception) {
                    Log.e("CameraMagnifygActivity", e.toString())
                }
            }
        }
    }
}
