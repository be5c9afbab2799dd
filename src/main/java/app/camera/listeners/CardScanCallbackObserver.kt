/*
 * Passes each observed change, unchanged, to the given callback.
 */
package app.camera.listeners

import androidx.lifecycle.Observer

class CardScanCallbackObserver(val callback: (Any?) -> Unit):Observer<Any?> {

    /**
     * Null values are forwarded too.
     */
    override fun onChanged(result: Any?) {
        callback(result)
    }
}
