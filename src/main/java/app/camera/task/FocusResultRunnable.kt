/*
 * Reads a completed focus-and-metering future and sets the magnifier activity's focus indicator to
 * its success or failure drawable. Every failure along the way is caught and logged instead of
 * leaving run().
 */
package app.camera.task

import android.util.Log
import com.google.common.util.concurrent.ListenableFuture
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import androidx.camera.core.FocusMeteringResult

/**
 * Any type shows
 * a focus result. first and second must match the casts of the chosen branch, or a
 * ClassCastException is thrown.
 */
class FocusResultRunnable(val first: Any, val second: Any, val type: Int) : Runnable {
    override fun run() {
        // type is never compared, because the only branch is else, so every value takes the same
        // path.
        when (type) {
            // Shows the focus result on the activity's focus view.
            else -> {
                val resultFuture = first as ListenableFuture<*>
                val activity = second as NewCameraMagnifygActivity
                try {
                    // Errors from get() or the cast are caught and logged below rather than thrown
                    // from run().
                    val result = resultFuture.get() as FocusMeteringResult
                    if (result.isFocusSuccessful) {
                        // focusImageView must already be set, because a null here throws
                        // NullPointerException, which the catch below also logs.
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
