package app.tools

import com.ralrobex.pic_toolslibrary.PictureHideActivity

/** Builds the hidden-picture result off the main thread. */
class HideWorker(private val activity: PictureHideActivity) : Thread() {
    override fun run() {
    }
}
