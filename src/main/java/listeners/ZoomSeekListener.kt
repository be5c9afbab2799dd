/*
 * Forwards the zoom bar to the magnifier's camera.
 */
package listeners

import android.widget.SeekBar
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity

/** The magnifier's zoom bar (0..100) sets the camera's linear zoom. */
class ZoomSeekListener(private val activity: XinFangDaCameraActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // progress/100 gives 0..1, e.g. 50 becomes 0.5; while cameraControl is null the move is
        // dropped.
        activity.cameraControl?.setLinearZoom(progress / 100f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
