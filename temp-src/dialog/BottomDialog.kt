package dialog
class BottomDialog(c: android.content.Context, style: Int) : android.app.Dialog(c, style) {
    interface ConfirmListener { fun onConfirm() }
    @JvmField var listener: ConfirmListener? = null
    fun setListener(confirmListener: ConfirmListener?) { listener = confirmListener }
}
