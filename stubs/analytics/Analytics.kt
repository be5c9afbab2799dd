// Stand-in for the analytics SDK the spyglass reports its events to (`analytics.Analytics`, an
// unknown service): track() only writes the event to the log.
package analytics

import android.util.Log

class Analytics private constructor() {
    fun track(event: String) {
        Log.i("Analytics", event)
    }

    companion object {
        private val instance = Analytics()

        @JvmStatic
        fun instance() = instance
    }
}
