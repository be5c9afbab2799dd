package app.util

import android.content.DialogInterface
import android.hardware.camera2.CameraCharacteristics
import androidx.activity.result.ActivityResultCallback
import cameradevice.CharacteristicsHolder
import characteristics.CharacteristicsProvider
import colorpicker.ColorPickListener
import colorspace.TransferFunction
import colorspace.TransferParameters
import com.base.toolslibrary.activity.draw.DrawActivity
import permission.PermissionFragment
import permission.PermissionResultTask
import permission.TaskRunnable

/**
 * Each method casts owner to a different type, so only the method that matches the owner's actual
 * type may be called.
 */
class MultiCallbackAdapter(private val owner: Any) :
    CharacteristicsProvider, TransferFunction, ColorPickListener, ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        val dialog = owner as PermissionFragment
        val task = PermissionResultTask(
            dialog,
            result
        )
        // The result is handled later through the fragment's handler, not inline.
        dialog.handler.post(TaskRunnable(task))
    }

    override fun onColorSelected(
                dialog: DialogInterface?, which: Int, integers: Array<out Int>?
            ) {
        (owner as DrawActivity).paletteView.setPenColor(which)
    }

    override fun applyCurve(t: Double): Double {
        val params = owner as TransferParameters
        // Linear below the threshold, power curve above it: with scale 1, offset 0, gamma 2 and t
        // = 0.5 at or above the threshold, the result is 0.25.
        return if (t >= params.threshold) Math.pow(
            params.scale * t + params.offset,
            params.gamma
        ) else t * params.linearScale
    }

    override fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? = (owner as CharacteristicsHolder).get(key)
}
