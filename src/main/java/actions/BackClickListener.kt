/*
 * Finishes the Activity given as target on every click, whatever kind holds; a target that is not
 * an Activity makes the cast throw ClassCastException.
 */
package actions

import android.app.Activity
import android.view.View

/**
 * Back buttons of the camera screens: kind 3 (BodyScanDetailsActivity) and kind 4
 * (XinFangDaCameraActivity) both close the screen that registered them.
 */
class BackClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as Activity).finish()
    }
}
