package app.camera.listeners

import android.util.Log
import android.view.View
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity
import kotlin.jvm.internal.Ref

/**
 * Each press lowers the value by 5 before the check; 5 becomes 0 and no zoom call is made, and the
 * value is held at 0 so a later zoom in steps up from there.
 */
class ZoomOutClickListener(
    private val currMax: Ref.IntRef,
    private val activity: XinFangDaCameraActivity
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        currMax.element -= 5
        if (currMax.element < 0) currMax.element = 0
        if (currMax.element > 0) {
            StringBuilder().append("大小currMax>>").append(currMax.element).toString()
                .let { Log.d("pppppppp>>", it) }
            // currMax is a percentage, the camera control takes a fraction
            activity.cameraControl?.setLinearZoom((currMax.element / 100.0).toFloat())
        }
    }
}
