/*
 * Colour-picker OK handler that makes the picked colour the pen colour of a PaletteController's
 * paletteView.
 */
package app.util

import android.content.DialogInterface
import app.palette.PaletteController
import com.flask.colorpicker.builder.ColorPickerClickListener

/**
 * owner is typed Any and cast only on click, so a wrong owner fails when OK is pressed.
 */
class PalettePenColorListener(private val owner: Any) :
    ColorPickerClickListener {
    /**
     * `which` is used directly as the pen color.
     */
    override fun onClick(
                dialog: DialogInterface?, which: Int, integers: Array<Int>?
            ) {
        (owner as PaletteController).paletteView
            .setPenColor(which)
    }
}
