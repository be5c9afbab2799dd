/*
 * Click handler shared by two screens: kind chooses between clearing the drawing palette and
 * starting picture hide work once the image and action are both ready.
 */
package app.drawboard

import android.view.View
import helper.ImageSaver
import app.palette.PaletteController
import app.tools.HideWorker
import com.ralrobex.pic_toolslibrary.PictureHideActivity

/**
 * target is typed Any and is cast only when a click arrives, so a target of the wrong type for its
 * kind fails on the tap, not at construction.
 */
class ClearClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // kind 0 clears the palette. Any other kind expects a PictureHideActivity.
        when (kind) {
            0 -> {
                val controller = target as PaletteController
                controller.paletteView.clear()
            }
            else -> {
                val activity = target as PictureHideActivity
                // Runs only once both flags are set, then clears them
                if (activity.imageLoaded && activity.actionReady) {
                    // Both flags are cleared before the worker starts, so a second tap does
                    // nothing until both are set again.
                    activity.actionReady = false
                    activity.imageLoaded = false
                    // prepare runs on the click thread before the worker thread starts.
                    ImageSaver.prepare(activity)
                    HideWorker(activity).start()
                }
            }
        }
    }
}
