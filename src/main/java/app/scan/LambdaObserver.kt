package app.scan

import androidx.lifecycle.v_2

/**
 * Forwards each value given to a() to the wrapped function unchanged.
 */
class LambdaObserver(private val function: (Any?) -> Unit) : v_2<Any?> {
    override fun a(obj: Any?) {
        function(obj)
    }
}
