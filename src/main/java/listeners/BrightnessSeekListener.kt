/*
 * Forwards the brightness bar to the magnifier activity.
 */
package listeners

import android.widget.SeekBar
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity

/** The magnifier's brightness bar (0..255) sets the window brightness. */
class BrightnessSeekListener(private val activity: XinFangDaCameraActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Maps linearly to 0..1, e.g. 128 gives about 0.5; it also runs for code-driven changes,
        // since fromUser is not checked.
        activity.setScreenBrightness(progress / 255f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
