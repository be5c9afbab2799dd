/*
 * Relays every click to toggleFlash on the magnifier activity; a target of any other type makes
 * the cast throw ClassCastException.
 */
package actions

import android.view.View
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity

/** kind 3: the magnifier's flash control turns the torch on or off. */
class FlashClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (target as XinFangDaCameraActivity).toggleFlash()
    }
}
