/*
 * A Robolectric shadow for the hidden capture-session class. It answers each capture or repeating
 * request once with an empty TotalCaptureResult whose request is set to the one sent. The result
 * goes through the caller's handler or executor, or inline when the handler is null. Every method
 * returns sequence id 1.
 */
package testing

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.TotalCaptureResultBuilder
import java.util.concurrent.Executor

/**
 * The class is named by string because it is not part of the public SDK.
 */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
class FrameSession : ShadowCameraCaptureSessionImpl() {
    /**
     * Robolectric injects the real session this shadow stands for, and the callbacks receive it.
     */
    @field:RealObject lateinit var session: CameraCaptureSession

    private fun frame(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, run: (Runnable) -> Unit) {
        // With no callback there is no one to tell, so no result is built.
        callback ?: return
        val result = TotalCaptureResultBuilder.newBuilder().build()
        // The builder leaves the result's request empty; setting the private field makes the
        // result report the request it answers.
        CaptureResult::class.java.getDeclaredField("mRequest").apply { isAccessible = true }.set(result, request)
        run(Runnable { callback.onCaptureCompleted(session, request, result) })
    }

    @Implementation
    public override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        // A null handler runs the callback at once on the calling thread.
        frame(request, callback) { r -> handler?.post(r) ?: r.run() }
        // Repeating requests also get a single frame, not a stream.
        return 1
    }

    @Implementation
    public override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int {
        frame(request, callback) { r -> executor.execute(r) }
        return 1
    }

    @Implementation
    public override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
        frame(request, callback) { r -> handler?.post(r) ?: r.run() }
        return 1
    }

    @Implementation
    public override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int {
        frame(request, callback) { r -> executor.execute(r) }
        return 1
    }

    @Implementation
    fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback?): Int {
        // One completed callback per request, in list order, all through the same executor.
        requests.forEach { request -> frame(request, callback) { r -> executor.execute(r) } }
        return 1
    }
}
