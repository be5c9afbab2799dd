/*
 * Wraps a function as a lifecycle Observer, so a lambda can be passed wherever an Observer is
 * expected.
 */
package app.camera.listeners

/**
 * Forwards every LiveData value, null included, unchanged to the given callback.
 */
class SpyglassWordObserver(
    private val callback: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?> {
    
    override fun onChanged(data: Any?) {
        callback(data)
    }
}
