/*
 * Provides one shared do-nothing listener for the colour dialogs' cancel button. The private
 * constructor keeps it to a single instance, exposed to Java as a static field.
 */
package app.tools

import android.content.DialogInterface

/** The colour dialogs' cancel button: nothing to do, the dialog closes itself. */
class CancelClickListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}

    companion object {
        @JvmField
        val instance = CancelClickListener()
    }
}
