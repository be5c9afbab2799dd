/*
 * Dispatches one click to one of four actions chosen by the constructor's kind, casting the
 * untyped target to the type that branch needs, so a target of the wrong type throws
 * ClassCastException only when clicked.
 */
package app.drawboard

import android.view.View
import com.base.toolslibrary.activity.light.FlashLightActivity
import com.base.toolslibrary.view.PaletteView
import com.ralrobex.scanlibrary.img.SDSourcesActivity
import app.palette.PaletteController

/** Click listener shared by several screens; [kind] picks the action run on [target]. */
class ActionClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as PaletteController).paletteView.setMode(PaletteView.Mode.ERASER)
            1 -> (target as FlashLightActivity).finish()
            2 -> (target as View.OnClickListener).onClick(view)
            else -> (target as SDSourcesActivity).finish()
        }
    }
}
