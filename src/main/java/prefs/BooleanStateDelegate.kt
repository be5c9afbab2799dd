/*
 * Used with by, so every read and write of the property goes straight to
 * AppPreferences.preference; nothing is cached here.
 */
package prefs

import android.content.SharedPreferences
import utils.AppPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Boolean flag stored under [key] in the app's preferences. */
class BooleanStateDelegate(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        AppPreferences.preference.getBoolean(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // apply writes to disk later, but the in-memory preferences change at once, so the next
        // read already sees the value.
        AppPreferences.preference.edit().putBoolean(key, value).apply()
    }

    companion object {
        var preferences: SharedPreferences
            get() = AppPreferences.preference
            set(value) { AppPreferences.preference = value }
    }
}
