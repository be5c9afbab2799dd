/*
 * Colour-picker OK handler that makes the picked colour the pen colour of a DrawActivity's
 * paletteView.
 */
package app.util

import android.content.DialogInterface
import com.base.toolslibrary.activity.draw.DrawActivity
import com.flask.colorpicker.builder.ColorPickerClickListener

/**
 * Each method casts owner to a different type, so only the method that matches the owner's actual
 * type may be called.
 */
class DrawPenColorListener(private val owner: Any) :
    ColorPickerClickListener {
    /**
     * which carries the picked colour; an owner that is not a DrawActivity throws
     * ClassCastException here.
     */
    override fun onClick(
                dialog: DialogInterface?, which: Int, integers: Array<Int>?
            ) {
        (owner as DrawActivity).paletteView.setPenColor(which)
    }
}
