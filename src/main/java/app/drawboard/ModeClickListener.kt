/*
 * Handles a click by kind. Kind 0 switches the palette controller's view into draw mode, and any
 * other kind finishes an AlarmLightActivity. The target must have the type its kind expects, or
 * the cast throws.
 */
package app.drawboard

import android.view.View
import app.palette.PaletteController
import com.base.toolslibrary.activity.light.AlarmLightActivity
import com.base.toolslibrary.view.PaletteView

class ModeClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val controller = target as PaletteController
                controller.paletteView.setMode(PaletteView.Mode.DRAW)
            }
            else -> {
                val activity = target as AlarmLightActivity
                activity.finish()
            }
        }
    }
}
