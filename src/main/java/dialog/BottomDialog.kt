/*
 * Builds the bottom sheet: its layout, a full-width window pinned to the bottom, and the agree and
 * cancel clicks; listener is the callback that the agree handler reaches.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import app.click.SettingClickRouter
import com.hbsll.linghuixiaoyuandi.R

/**
 * The consent sheet at the bottom of the screen: its text is `protocol_content`, its agree button
 * (`protocol_agree`) calls the [ConfirmListener] and closes it, `protocol_cancel` only closes it.
 * The views exist from construction, so callers may change their texts before [show].
 */
class BottomDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {
    interface ConfirmListener {
        fun onConfirm()
    }

    @JvmField
    var listener: ConfirmListener? = null

    init {
        setContentView(R.layout.dialog_bottom)
        // Bottom gravity, with match-parent width and wrap-content height, makes it span the
        // screen's width at its foot.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<View>(R.id.protocol_agree)!!.setOnClickListener(SettingClickRouter(this, 1))
        findViewById<View>(R.id.protocol_cancel)!!.setOnClickListener { dismiss() }
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        // Same as assigning listener directly; null is allowed.
        listener = confirmListener
    }
}
