/*
 * Forwards the zoom bar to the spyglass's camera.
 */
package scan

import android.widget.SeekBar
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/** The spyglass's zoom bar (0..100) sets the camera's linear zoom. */
class ZoomSeekBarListener(private val activity: SpyglassToolsActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // progress/100 gives 0..1, e.g. 50 becomes 0.5; while cameraControl is null the move is
        // dropped.
        activity.cameraControl?.setLinearZoom(progress / 100f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
