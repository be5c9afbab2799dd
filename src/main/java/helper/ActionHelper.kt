/*
 * Opens the system image picker with a fresh launcher on each call, registered without a lifecycle
 * owner, so the launcher unregisters itself when the result arrives.
 */
package helper

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

/** Picks an image with the system picker and hands it to the screen's callback. */
class ActionHelper private constructor() {
    /** A screen's receiver of the picked image. */
    fun interface Callback {
        fun onPicked(uri: Uri)
    }

    fun pickImage(activity: Activity, callback: Callback) {
        // The cast requires a ComponentActivity; any other Activity throws ClassCastException.
        val registry = (activity as ComponentActivity).activityResultRegistry
        lateinit var launcher: ActivityResultLauncher<String>
        // The counter gives each registration its own key, e.g. ActionHelper#1 then
        // ActionHelper#2, so two picks in flight never clash.
        launcher = registry.register("ActionHelper#" + counter.incrementAndGet(), ActivityResultContracts.GetContent()) { uri ->
            launcher.unregister()
            if (uri != null) callback.onPicked(uri)
        }
        launcher.launch("image/*")
    }

    companion object {
        private val counter = AtomicInteger()

        @JvmField
        val instance = ActionHelper()
    }
}
