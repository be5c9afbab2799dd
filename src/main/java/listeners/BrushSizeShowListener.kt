/*
 * Takes over the dialog's buttons in onShow, since AlertDialog's buttons only exist once it is
 * shown; the replacement handlers dismiss the dialog themselves.
 */
package listeners

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.base.toolslibrary.activity.draw.DrawActivity
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/** The pen size dialog's buttons: OK applies the bar's size to the board, cancel closes. */
class BrushSizeShowListener(
    private val activity: DrawActivity,
    private val dialog: AlertDialog,
    private val seekBar: DiscreteSeekBar,
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            // Stored on the activity first, then handed to the palette, so both hold the same
            // size.
            activity.brushSize = seekBar.progress
            activity.paletteView.setPenRawSize(activity.brushSize)
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss() }
    }
}
