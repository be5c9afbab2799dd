/*
 * Lifecycle observer that passes each emitted value to its callback.
 */
package app.camera.listeners

class FunctionObserverG(
    private val callback: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?> {
    
    override fun onChanged(data: Any?) {
        callback(data)
    }
}
