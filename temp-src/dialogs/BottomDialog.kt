package dialogs
class BottomDialog(c: android.content.Context, style: Int) : android.app.Dialog(c, style) {
    fun interface Listener { fun onConfirm() }
    var listener: Listener? = null
        private set
    @JvmName("setListenerFn") fun setListener(l: Listener) { listener = l }
}
