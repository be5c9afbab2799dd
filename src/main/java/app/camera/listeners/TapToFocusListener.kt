/*
 * Turns a single tap on the preview into a focus and metering request at the tapped point and
 * draws the focus indicator there. The result future is handed to FocusResultRunnable on the main
 * thread. The scale callbacks do nothing.
 */
package app.camera.listeners

import android.graphics.Point
import android.util.Log
import androidx.camera.core.FocusMeteringAction
import androidx.core.content.ContextCompat
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import app.camera.task.FocusResultRunnable
import gesture.GestureHelper
import java.util.concurrent.TimeUnit

class TapToFocusListener(
    private val activity: NewCameraMagnifygActivity
) : GestureHelper.GestureListener {
    
    override fun click(x: Float, y: Float) {
        Log.d("CameraMagnifygActivity", "单击")
        val meteringPoint = activity.previewView?.getMeteringPointFactory()?.createPoint(x, y)!!
        // Flag 1 is FocusMeteringAction.FLAG_AF, so the point drives autofocus only, and auto
        // cancel drops the focus region after 3 seconds.
        val builder = FocusMeteringAction.Builder(meteringPoint, 1)
        builder.setAutoCancelDuration(3L, TimeUnit.SECONDS)
        val focusAction = builder.build()
        activity.focusImageView!!.startFocus(Point(x.toInt(), y.toInt()))
        val startFocusAndMetering = activity.cameraControl!!.startFocusAndMetering(focusAction)
        startFocusAndMetering.addListener(FocusResultRunnable(startFocusAndMetering, activity, 2), ContextCompat.getMainExecutor(activity))
    }
    
    override fun onScaleBegin(x: Float, y: Float) {
        // Not used
    }
    
    override fun zoom(scale: Float) {
        // Not used
    }
    
    override fun onScaleEnd(x: Float, y: Float) {
        // Not used
    }
}
