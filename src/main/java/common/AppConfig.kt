/*
 * Holds the consent preference and the callback type of the storage check: Pref pairs a key with
 * its default, and PermissionListener receives the granted or denied answer.
 */
package common

/** The drawing board's save settings. */
object AppConfig {
    /** A stored preference: its key and the value read when none is stored. */
    class Pref(val key: String, val defaultValue: Any)

    /** Whether the user agreed to the storage consent dialog before the first save. */
    val permissionAgreedPref = Pref("isAgreeStoragePermission", false)

    object PermissionGate {
        /** The outcome of the storage check before a save. */
        interface PermissionListener {
            fun onDenied()
            fun onGranted()
        }
    }
}
