/*
 * Builds the consent dialog from its layout and gives both buttons handlers built with the dialog
 * itself; dismissCallback is set either by setDismissCallback or directly.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.StyleRes
import app.click.handlers.CompressClickRouter
import app.click.handlers.PdfClickRouter
import com.hbsll.linghuixiaoyuandi.R

/**
 * The consent dialog shown before a permission request: 同意 calls
 * [DismissCallback.onConfirm], 拒绝 calls [DismissCallback.onCancel]; either closes it.
 */
class CompressDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {
    interface DismissCallback {
        fun onConfirm()
        fun onCancel()
    }

    @JvmField
    var dismissCallback: DismissCallback? = null

    init {
        setContentView(R.layout.dialog_compress)
        // Not cancelable, so back or an outside touch cannot close it; only its two buttons can.
        setCancelable(false)
        findViewById<View>(R.id.compress_agree)!!.setOnClickListener(CompressClickRouter(this, 4))
        findViewById<View>(R.id.compress_refuse)!!.setOnClickListener(PdfClickRouter(this, 5))
    }

    fun setDismissCallback(callback: DismissCallback?) {
        dismissCallback = callback
    }
}
