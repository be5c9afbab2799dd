/*
 * Handles a click according to an integer action code, casting the untyped target to the type each
 * code expects. Code 0 runs back navigation on a conversion activity, 1 passes the click on to a
 * listener, 2 moves the camera to its next flash mode, and any other code closes the settings
 * fragment's activity.
 */
package app.clicks

import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageButton
import com.base.toolslibrary.activity.ConversionActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.hbsll.linghuixiaoyuandi.R
import settings.Setting4ToolFragment

class MultiActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> (target as ConversionActivity).onBackPressed()
            1 -> (target as OnClickListener).onClick(view)
            2 -> {
                val entity = target as NewCameraMagnifygActivity
                // Cycle the flash mode: auto (0) -> off (2) -> on (1) -> auto (0)
                if (entity.mFlashMode == 0) {
                    // Each change of mFlashMode is paired with its matching icon, so the button
                    // always shows the current mode.
                    entity.mFlashMode = 2
                    entity.findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.stop_flash)
                } else if (entity.mFlashMode == 1) {
                    entity.mFlashMode = 0
                    entity.findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.auto_flash)
                } else if (entity.mFlashMode == 2) {
                    entity.mFlashMode = 1
                    entity.findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.open_flash)
                }
                // This runs after every press, even if mFlashMode was outside 0 to 2 and so did
                // not change.
                entity.updateFlashMode()
            }
            else -> (target as Setting4ToolFragment).requireActivity().finish()
        }
    }
}
