package dialog
class CompressDialog(c: android.content.Context) : android.app.Dialog(c) {
    interface DismissCallback { fun onConfirm(); fun onCancel() }
    var dismissCallback: DismissCallback? = null
}
