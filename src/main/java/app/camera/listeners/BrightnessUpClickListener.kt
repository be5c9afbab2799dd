package app.camera.listeners

import android.util.Log
import android.view.View

import com.ralrobex.scanlibrary.camera.XinFangDaCameraActivity

import kotlin.jvm.internal.Ref

class BrightnessUpClickListener(val brightness:Ref.IntRef,val activity:XinFangDaCameraActivity):View.OnClickListener{
    override fun onClick(p0: View?) {
        // Brightness moves in steps of 10 out of 255; 128 gives about 0.50.
        brightness.element += 10
        // Above 255 the value is held at 255, so the next step down starts from full brightness.
        if (brightness.element > 255) {
            brightness.element = 255
        }
        Log.d("pppppppp>>", "current>>" + brightness.element)
        activity.setScreenBrightness((brightness.element / 255.0).toFloat())
    }
}
