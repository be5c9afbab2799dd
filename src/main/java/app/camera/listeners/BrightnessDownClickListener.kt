package app.camera.listeners

import android.util.Log
import android.view.View

import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity

import kotlin.jvm.internal.Ref

class BrightnessDownClickListener(val brightness:Ref.IntRef,val activity:XinFangDaCameraActivity):View.OnClickListener{
    override fun onClick(p0: View?) {
        // Brightness moves in steps of 10 out of 255; 64 gives about 0.25.
        brightness.element -= 10
        // Below 0 the value is held at 0, so the next step up starts from the darkest value.
        if (brightness.element < 0) {
            brightness.element = 0
        }
        Log.d("pppppppp>>", "current>>" + brightness.element)
        activity.setScreenBrightness((brightness.element / 255.0).toFloat())
    }
}
