package app.camera.listeners

import android.util.Log
import android.view.View

import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity

import kotlin.jvm.internal.Ref

class BrightnessDownClickListener(val brightness:Ref.IntRef,val activity:XinFangDaCameraActivity):View.OnClickListener{
    override fun onClick(p0: View?) {
        // Brightness moves in steps of 10 out of 255; 64 gives about 0.25.
        brightness.element -= 10
        // Below 0 no new brightness is applied.
        if (brightness.element < 0) {
            return
        }
        Log.d("pppppppp>>", "current>>" + brightness.element)
        activity.setScreenBrightness((brightness.element / 255.0).toFloat())
    }
}
