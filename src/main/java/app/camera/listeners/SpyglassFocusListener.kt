/*
 * Provides tap-to-focus for the SpyglassToolsActivity camera preview. Zoom, double click and long
 * click do nothing. A single tap turns the view coordinates into a metering point and builds an
 * autofocus action. It shows the focus animation at the tap and starts focusing. The returned
 * future is then handed to CameraActionRunnable on the main thread.
 */
package app.camera.listeners

import android.graphics.Point
import android.util.Log

import androidx.camera.core.FocusMeteringAction
import androidx.core.content.ContextCompat

import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

import java.util.concurrent.TimeUnit

import gesture.GestureHelper
import app.util.CameraActionRunnable

class SpyglassFocusListener(val activity:SpyglassToolsActivity):GestureHelper.GestureListener{
    override fun zoom(factor: Float) {

    }

    override fun doubleClick(x: Float, y: Float) {

    }

    override fun longClick(x: Float, y: Float) {

    }

    override fun click(x: Float, y: Float) {
        Log.d("CameraMagnifygActivity","单击")
        // viewFinder, focusView and cameraControl must already be set, or the !! below throws.
        val point = activity.viewFinder?.meteringPointFactory?.createPoint( x, y)
        // Only autofocus is requested, and the focus lock is cancelled automatically after 3
        // seconds.
        val action = FocusMeteringAction.Builder(
            point!!, FocusMeteringAction.FLAG_AF
        ).setAutoCancelDuration(3, TimeUnit.SECONDS).build()
        // The float tap position is truncated to whole pixels for the focus indicator.
        activity.focusView!!.startFocus(Point(x.toInt(), y.toInt()))
        val future = activity.cameraControl!!.startFocusAndMetering(action)
        // The listener runs on the main executor, so the runnable can act on the activity's views.
        future.addListener(CameraActionRunnable(future,activity,3), ContextCompat.getMainExecutor((activity)))
    }

}
