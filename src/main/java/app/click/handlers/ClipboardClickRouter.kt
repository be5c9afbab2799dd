/*
 * Runs one action per click, chosen by the type code: it starts a category, puts a drawing screen
 * into eraser mode, passes the click on, finishes a feedback screen, or copies a dialog's feedback
 * text. The target must be of the class that the chosen branch casts to.
 */
package app.click.handlers

import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import cn.hzw.doodledemo.TuyaActivity
import com.base.toolslibrary.activity.draw.DrawActivity
import com.base.toolslibrary.view.PaletteView
import com.ralrobex.pic_toolslibrary.PicFeedBackActivity
import com.hbsll.linghuixiaoyuandi.R
import dialog.FeedbackDialog

class ClipboardClickRouter(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as TuyaActivity).startCategoryActivity("卡通")
            // Highlights the clear card and resets the save card to the app bar color, so the
            // cards show which mode is active.
            1 -> {
                val activity = target as DrawActivity
                activity.clearCard.setCardBackgroundColor(
                    activity.resources.getColor(R.color.SelectedBackColor)
                )
                activity.saveCard.setCardBackgroundColor(
                    activity.resources.getColor(R.color.appbarColor)
                )
                activity.paletteView.setMode(PaletteView.Mode.ERASER)
            }
            2 -> (target as View.OnClickListener).onClick(v)
            3 -> (target as PicFeedBackActivity).finish()
            else -> {
                // Copies the dialog's feedback text to the system clipboard and confirms with a
                // short toast.
                val dialog = target as FeedbackDialog
                (dialog.hostContext?.getSystemService("clipboard") as ClipboardManager).setText(dialog.feedbackText)
                Toast.makeText(dialog.hostContext, "复制成功", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
