/*
 * Dismisses the given dialog on click, and every kind value takes the same dismiss path.
 */
package app.drawboard

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogDismissClickListener(
    val dialog: AlertDialog,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
