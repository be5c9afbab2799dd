/*
 * Resolves futures for two kinds of owner and also handles activity results for a permission
 * fragment. For kind 0, it submits one auto-exposure precapture trigger request and hands the
 * completer to PreCaptureCallback, or fails the completer at once if the camera is inactive. Any
 * other kind stores the completer as the surface's termination completer. attachCompleter returns
 * a string that names the operation.
 */
package app.util

import android.hardware.camera2.CaptureRequest
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import cameracore.ControlOperations
import cameraimpl.CaptureSpec
import cameraimpl.ImmutableOptions
import cameraimpl.ManagedSurface
import cameraimpl.MutableOptions
import cameraimpl.OptionConfig
import concurrent.FutureAdapter
import permission.PermissionFragment
import permission.SettingsRecheckTask
import permission.TaskRunnable
import requestoptions.RequestOptionsConfig
import java.util.Collections

class CompleterAdapter(private val owner: Any, private val kind: Int) :
    FutureAdapter.ResultResolver<Void>, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The result's contents are ignored: the settings recheck is posted to the fragment's
        // handler whatever the outcome.
        val dialog = owner as PermissionFragment
        val task = SettingsRecheckTask(dialog)
        dialog.handler.post(TaskRunnable(task))
    }

    override fun attachCompleter(d: FutureAdapter.ResultCompleter<Void>?): Any {
        when (kind) {
            0 -> {
                val preCaptureTask = owner as CapturePipeline.AePreCaptureTask
                val controller = preCaptureTask.pipeline.meteringController
                // With an inactive camera, no request is sent; a null completer means no one is
                // told.
                if (!controller.isActive) {
                    d?.fail(ControlOperations.CanceledException("Camera is not active."))
                } else {
                    val builder = CaptureSpec.Builder()
                    builder.templateType = controller.templateType
                    builder.useRepeatingSurface = true
                    val aeCaptureBuilder = MutableOptions.create()
                    aeCaptureBuilder.insertOption(
                        RequestOptionsConfig.optionFor(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER),
                        OptionConfig.Priority.OPTIONAL,
                        1
                    )
                    builder.addOptions(RequestOptionsConfig(ImmutableOptions.from(aeCaptureBuilder)))
                    // Completion of d is left to PreCaptureCallback, not this method.
                    builder.addCaptureCallback(PreCaptureCallback(controller, d))
                    controller.control.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                // Set on both branches, including when the camera was inactive and d was failed.
                preCaptureTask.captureState.isAePrecaptureTriggered = true
                return "AePreCapture"
            }
            else -> {
                val deferrableSurface = owner as ManagedSurface
                // Written under the surface's lock so the assignment is ordered with any other
                // code that synchronizes on that lock.
                synchronized(deferrableSurface.lock) {
                    deferrableSurface.terminationCompleter = d
                }
                // The name includes the owner's toString().
                return "DeferrableSurface-termination($owner)"
            }
        }
    }
}
