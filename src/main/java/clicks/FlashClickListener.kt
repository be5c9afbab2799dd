/*
 * Switches the spyglass torch through the camera control and shows the matching icon on the flash
 * button.
 */
package clicks

import android.view.View
import android.widget.ImageButton
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/** kind 2: the spyglass's flash button turns the torch on ([SpyglassToolsActivity.isOpenFlash]) or off. */
class FlashClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as SpyglassToolsActivity
        // Before a camera control exists, the click changes nothing, not even the flag.
        val control = activity.cameraControl ?: return
        control.enableTorch(activity.isOpenFlash)
        activity.findViewById<ImageButton>(R.id.flash_switch_button)
            .setImageResource(if (activity.isOpenFlash) R.drawable.icon_flash_open else R.drawable.icon_flash_close)
        // The flag holds the state the next click applies: while it is false, a click turns the
        // torch off, shows the closed icon, and then sets it to true.
        activity.isOpenFlash = !activity.isOpenFlash
    }
}
