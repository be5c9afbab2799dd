/*
 * Points AppPreferences at the private preferences named after the package; init may run any
 * number of times, and isInitialized reports whether any call has run.
 */
package com.shared.preferences

import android.content.Context
import utils.AppPreferences

/** One-time set-up of the app's preference holder from the package's private preferences. */
object GlobalPreferenceManager {
    private var initialized = false

    fun isInitialized(): Boolean = initialized

    fun init(context: Context) {
        AppPreferences.preference = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        initialized = true
    }
}
