/*
 * Holds the shared preferences; reading them before assignment throws
 * UninitializedPropertyAccessException.
 */
package utils

import android.content.SharedPreferences

/** The app's one preference holder: set at start, read by the screens and the flag delegates. */
object AppPreferences {
    lateinit var preference: SharedPreferences
}
