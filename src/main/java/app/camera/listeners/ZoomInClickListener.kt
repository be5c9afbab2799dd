package app.camera.listeners

import android.util.Log
import android.view.View
import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity
import kotlin.jvm.internal.Ref

class ZoomInClickListener(
    private val currMax: Ref.IntRef,
    private val activity: XinFangDaCameraActivity
) : View.OnClickListener {
    
    /**
     * Each press adds 5 before the check; 95 becomes 100 and is sent as 1.0, and the value is
     * held at 100 so a later zoom out steps down from there.
     */
    override fun onClick(view: View) {
        currMax.element += 5
        if (currMax.element > 100) currMax.element = 100
        if (currMax.element <= 100) {
            StringBuilder().append("大小currMax>>").append(currMax.element).toString()
                .let { Log.d("pppppppp>>", it) }
            // currMax is a percentage, the camera control takes a fraction
            activity.cameraControl?.setLinearZoom((currMax.element / 100.0).toFloat())
        }
    }
}
