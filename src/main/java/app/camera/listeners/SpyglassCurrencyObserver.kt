/*
 * Adapts a plain Kotlin function into a LiveData Observer, so a lambda can be registered wherever
 * an Observer is required.
 */
package app.camera.listeners

/**
 * Passes each observed value, including null, straight to the callback.
 */
class SpyglassCurrencyObserver(
    private val callback: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?> {
    
    override fun onChanged(data: Any?) {
        callback(data)
    }
}
