/*
 * Runs the confirm button of a dialog, and kind picks the job. Kind 0 applies a seek bar value as
 * the fragment's pen size. Any other kind copies a string to the clipboard and confirms with an
 * alert. The dialog is dismissed first in both cases.
 */
package app.drawboard

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.hbsll.linghuixiaoyuandi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import com.tapadoo.alerter.Alerter

class DialogActionClickListener(
    val dialog: AlertDialog,
    val owner: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The kind must match the types of owner and extra, or the casts throw; DialogShowListener
        // always passes matching pairs.
        when (kind) {
            0 -> {
                val fragment = owner as DrawToolFragment
                val seekBar = extra as DiscreteSeekBar
                dialog.dismiss()
                fragment.penSize = seekBar.progress
                // The size is stored on the fragment before it is pushed to the palette view, so
                // the fragment keeps the last chosen value.
                fragment.paletteView.setPenRawSize(fragment.penSize)
            }
            else -> {
                val context = owner as Context
                val text = extra as String
                dialog.dismiss()
                // "clipboard" is the system clipboard service name.
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("clipboard", text))
                // In this branch owner must also be an Activity, because Alerter attaches to an
                // activity.
                val alert = Alerter.create(context as Activity)
                alert.setTitle(R.string.copy_success_txt)
                alert.setText(R.string.copy_success_tips)
                alert.setBackgroundColorInt(context.resources.getColor(R.color.success))
                alert.show()
            }
        }
    }
}
