/*
 * Pads a view by the insets that getInsets(7) returns from each insets dispatch and passes the
 * same insets on unchanged.
 */
package app.util

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * An [OnApplyWindowInsetsListener] which pads the view by the insets it receives.
 */
class WindowInsetsPadder : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(7)
        view.setPadding(
            systemBarInsets.left,
            systemBarInsets.top,
            systemBarInsets.right,
            systemBarInsets.bottom)

        // The insets are returned unconsumed, so dispatch continues past this view.
        return insets
    }

    /**
     * The class holds no state, so these two instances behave the same.
     */
    companion object {
        @JvmField
        val PADDING_LISTENER = WindowInsetsPadder()
        @JvmField
        val PADDING_LISTENER_ALT = WindowInsetsPadder()
    }
}
