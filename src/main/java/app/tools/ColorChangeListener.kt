/*
 * Provides one shared listener that ignores colour changes. The private constructor keeps it to a
 * single instance, exposed to Java as a static field.
 */
package app.tools

import com.flask.colorpicker.OnColorChangedListener

/** The colour dialogs follow a tapped colour only in their preview: nothing more to do. */
class ColorChangeListener private constructor() : OnColorChangedListener {
    override fun onColorChanged(selectedColor: Int) {}

    companion object {
        @JvmField
        val instance = ColorChangeListener()
    }
}
