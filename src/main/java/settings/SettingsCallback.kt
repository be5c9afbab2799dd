/*
 * One method that receives the new on or off state of a setting.
 */
package settings

/** A receiver of a settings change that DeferredRunnable's other kinds hand on later. */
interface SettingsCallback {
    fun update(enabled: Boolean)
}
