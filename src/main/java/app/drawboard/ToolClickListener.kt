package app.drawboard

import android.view.View
import com.base.toolslibrary.activity.light.MultiLightActivity
import app.palette.PaletteController

/** Click listener shared by several screens; [kind] picks the action run on [target]. */
class ToolClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any kind other than 0 or 1 runs the View.OnClickListener branch, so the target must be a
        // View.OnClickListener then.
        when (kind) {
            0 -> (target as PaletteController).paletteView.undo()
            1 -> (target as MultiLightActivity).finish()
            else -> (target as View.OnClickListener).onClick(view)
        }
    }
}
