/*
 * Runs once a focus-and-metering future settles and sets the activity's focus indicator to its
 * success or failure image, depending on whether focusing succeeded. The result is read on
 * whatever thread runs this task.
 */
package app.util

import android.util.Log
import com.google.common.util.concurrent.ListenableFuture
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import androidx.camera.core.FocusMeteringResult

class CameraActionRunnable(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        // The when has only an else branch, so every kind value runs the same code.
        when (kind) {
            else -> {
                // The future's result must be a FocusMeteringResult; any exception, including a failed
                // cast, is logged instead of thrown.
                val listenableFuture = target as ListenableFuture<*>
                val spyglass = argument as SpyglassToolsActivity
                try {
                    // get() blocks until the future completes; if the future completed with an
                    // error, get() throws ExecutionException, which the catch logs.
                    val result =
                        listenableFuture.get()
                    if ((result as FocusMeteringResult).isFocusSuccessful) {
                        // If the activity has no focus view, the !! throws, so no indicator
                        // changes.
                        val focusView = spyglass.focusView!!
                        focusView.setImageResource(focusView.successResId)
                    } else {
                        val focusView = spyglass.focusView!!
                        focusView.setImageResource(focusView.failureResId)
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
