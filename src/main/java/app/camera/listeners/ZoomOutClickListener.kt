package app.camera.listeners

import android.util.Log
import android.view.View
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity
import kotlin.jvm.internal.Ref

/**
 * Each press lowers the value by 5 before the check, even when nothing is sent; 5 becomes 0 and no
 * zoom call is made.
 */
class ZoomOutClickListener(
    private val currMax: Ref.IntRef,
    private val activity: XinFangDaCameraActivity
) : View.OnClickListener {
    
    override fun onClick(view: View) {
        currMax.element -= 5
        if (currMax.element > 0) {
            StringBuilder().append("大小currMax>>").append(currMax.element).toString()
                .let { Log.d("pppppppp>>", it) }
            // currMax is a percentage, the camera control takes a fraction
            activity.cameraControl?.setLinearZoom((currMax.element / 100.0).toFloat())
        }
    }
}
