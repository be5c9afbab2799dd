package app.util

import android.hardware.camera2.CameraDevice
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.widget.e_2
import cameracore.FocusResult
import cameracore.PreviewUseCase
import cameradevice.DeviceStateCallbacks
import capture.CaptureQueue
import capture.CaptureTracker
import checks.Conditions
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import futures.FutureHolder
import java.util.ArrayList

/**
 * Each kind casts target and argument to its own pair of types, so passing a pair meant for a
 * different kind throws ClassCastException.
 */
class CameraActionRunnable(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val session = target as CameraDeviceManager
                val useCases = argument as List<CameraDeviceManager.UseCaseInfo>
                // Only ids that are still attached are collected, so duplicate or already detached
                // use cases cause no log and no state change.
                val detachedUseCases: MutableList<String> = ArrayList()
                var shouldResetZoomState = false
                for (useCase in useCases) {
                    if (session.useCaseRegistry.isAttached(useCase.getUseCaseId())) {
                        session.useCaseRegistry.attachments.remove(useCase.getUseCaseId())
                        detachedUseCases.add(useCase.getUseCaseId())

                        // Detaching a preview use case clears the focus control's preview aspect
                        // ratio.
                        if (useCase.getUseCaseType() == PreviewUseCase::class.java) {
                            shouldResetZoomState = true
                        }
                    }
                }
                // When none of the listed use cases was attached, nothing below runs.
                if (!detachedUseCases.isEmpty()) {
                    session.debugLog(
                        "Use cases [" + TextUtils.join(
                            ", ",
                            detachedUseCases
                        ) + "] now DETACHED for camera", null
                    )
                    if (shouldResetZoomState) {
                        session.cameraControl.focusControl.previewAspectRatio = null
                    }
                    session.notifyAttachedState()
                    // With no attached configs left, ZSL is no longer held off by use cases;
                    // otherwise its status is recomputed from the ones that remain.
                    if (session.useCaseRegistry.getAttachedConfigs().isEmpty()) {
                        session.cameraControl.zslControl.setDisabledByUseCase(false)
                    } else {
                        session.updateZslStatus()
                    }
                    // No session configs left means the camera closes: the use count drops and the
                    // capture session is reset and replaced before the state-specific close runs.
                    if (session.useCaseRegistry.getSessionConfigs().isEmpty()) {
                        session.cameraControl.decrementUseCount()
                        session.resetCaptureSession(false)
                        session.cameraControl.setActive(false)
                        session.captureSession = session.newCaptureSession()
                        session.debugLog("Closing camera.", null)
                        // The state ordinal decides how closing proceeds; any state not listed
                        // only logs.
                        when (InternalStates.ordinal(session.state)) {
                            1 -> {
                                Conditions.verify(session.cameraDevice == null, null)
                                session.transitionTo(1, null, true)
                            }
                            2, 6 -> {
                                // The cancel() result decides whether closing finishes right away,
                                // and release readiness is verified first.
                                val scheduleDelayedRetry = session.reopenScheduler.cancel()
                                session.transitionTo(6, null, true)
                                if (scheduleDelayedRetry) {
                                    Conditions.verify(session.isReleaseReady(), null)
                                    session.onClosingFinished()
                                }
                            }
                            3, 4 -> {
                                session.transitionTo(6, null, true)
                                session.closeCamera(false)
                            }
                            else ->
                                session.debugLog(
                                    ("close() ignored due to being in state: " +
                                            e_2.e(session.state)),
                                    null
                                )
                        }
                    } else {
                        // Some use cases remain, so the session config is rebuilt and a capture
                        // session is reopened only in state 4.
                        session.updateCaptureSessionConfig()
                        session.resetCaptureSession(false)
                        if (session.state == 4) {
                            session.openCaptureSession()
                        }
                    }
                }
            }
            1 -> (target as DeviceStateCallbacks.ExecutorForwarder).wrappedCallback.onClosed(argument as CameraDevice)
            2 -> (target as CaptureQueue).activeTrackers.remove(argument as CaptureTracker)
            else -> {
                // The future's result must be a FocusResult; any exception, including a failed
                // cast, is logged instead of thrown.
                val listenableFuture = target as FutureHolder
                val imageCapture = argument as SpyglassToolsActivity
                try {
                    val result =
                        listenableFuture.get()
                    if ((result as FocusResult).isFocusSuccessful) {
                        val focusView = imageCapture.focusView!!
                        focusView.setImageResource(focusView.focusSuccessImage)
                    } else {
                        val focusView = imageCapture.focusView!!
                        focusView.setImageResource(focusView.focusFailedImage)
                    }
                    // Always throws a NullPointerException, which is logged below
                    null!!
                } catch (e: Exception) {
                    Log.e("CameraMagnifygActivity", e.toString())
                }
            }
        }
    }
}
