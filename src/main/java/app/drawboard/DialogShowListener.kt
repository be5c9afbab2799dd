/*
 * Wires the positive and negative buttons of an AlertDialog once it is shown, because the buttons
 * are only available after show. Kind 0 passes the fragment and seek bar to a pen-size action with
 * kind 0. Any other kind passes the context and text to a copy action with kind 1.
 */
package app.drawboard

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

class DialogShowListener(
    val dialog: AlertDialog,
    val owner: Any,
    val extra: Any,
    val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        when (kind) {
            0 -> {
                val fragment = owner as DrawToolFragment
                val seekBar = extra as DiscreteSeekBar
                // -1 and -2 are DialogInterface's positive and negative button ids. Setting a
                // listener directly on a button replaces the dialog's auto-dismiss, which is why
                // both listeners dismiss the dialog themselves.
                val positiveButton = dialog.getButton(-1)
                val negativeButton = dialog.getButton(-2)
                positiveButton.setOnClickListener(
                    DialogActionClickListener(dialog, fragment, seekBar, 0)
                )
                negativeButton.setOnClickListener(DialogDismissClickListener(dialog, 0))
            }
            else -> {
                val context = owner as Context
                val text = extra as String
                val positiveButton = dialog.getButton(-1)
                val negativeButton = dialog.getButton(-2)
                // Any non-zero kind is narrowed to 1 here, and DialogActionClickListener treats
                // all non-zero kinds alike.
                positiveButton.setOnClickListener(
                    DialogActionClickListener(dialog, context, text, 1)
                )
                negativeButton.setOnClickListener(DialogDismissClickListener(dialog, 1))
            }
        }
    }
}
