/*
 * Shows short toasts through the application context held by AppPaths.
 */
package util

import android.widget.Toast

object ToastHelper {
    /** A short toast on the application's context. */
    @JvmStatic
    fun showToast(message: String) {
        Toast.makeText(AppPaths.app, message, Toast.LENGTH_SHORT).show()
    }
}
