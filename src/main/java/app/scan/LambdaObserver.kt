package app.scan

import androidx.lifecycle.Observer

/**
 * Forwards each value given to onChanged() to the wrapped function unchanged.
 */
class LambdaObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(obj: Any?) {
        function(obj)
    }
}
