package dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.annotation.StyleRes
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
        setCancelable(false)
        findViewById<View>(R.id.compress_agree)!!.setOnClickListener {
            dismissCallback?.onConfirm()
            dismiss()
        }
        findViewById<View>(R.id.compress_refuse)!!.setOnClickListener {
            dismissCallback?.onCancel()
            dismiss()
        }
    }

    fun setCallback(callback: DismissCallback?) {
        dismissCallback = callback
    }

    fun setDismissCallback(callback: DismissCallback?) {
        dismissCallback = callback
    }
}
