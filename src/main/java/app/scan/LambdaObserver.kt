package app.scan

import androidx.lifecycle.Observer as v_2

/**
 * Forwards each value given to a() to the wrapped function unchanged.
 */
class LambdaObserver(private val function: (Any?) -> Unit) : v_2<Any?> {
    override fun onChanged(obj: Any?) {
        function(obj)
    }
}
