package dialog

import android.app.Dialog
import android.content.Context

/** Placeholder for issue 7 (the one consent dialog): only what SketchClickListener kind 2 calls. */
class CompressDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    var dismissCallback: DismissCallback? = null

    fun setCallback(callback: DismissCallback) {
        dismissCallback = callback
    }

    interface DismissCallback {
        fun onConfirm()
        fun onCancel()
    }
}
