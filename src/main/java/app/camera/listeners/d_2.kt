package app.camera.listeners

import com.ralrobex.scanlibrary.camera.CardScanActivity
import dialog.CompressDialog

/** Placeholder for issue 9 (the permit scan's consent answer): only the type SketchClickListener builds. */
class d_2(val activity: CardScanActivity) : CompressDialog.DismissCallback {
    override fun onConfirm(): Unit = TODO("issue 9")

    override fun onCancel(): Unit = TODO("issue 9")
}
