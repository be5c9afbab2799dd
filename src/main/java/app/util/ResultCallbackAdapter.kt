/*
 * Serves two roles from one owner object. As an activity result callback, it posts a
 * PermissionRecheckTask to the fragment's handler. As a characteristics provider, it forwards
 * lookups to a CharacteristicsHolder. The owner must be the type that the called method casts to,
 * or a ClassCastException is thrown.
 */
package app.util

import android.hardware.camera2.CameraCharacteristics
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import cameradevice.CharacteristicsHolder
import characteristics.CharacteristicsProvider
import permission.PermissionFragment
import permission.PermissionRecheckTask
import permission.TaskRunnable

class ResultCallbackAdapter(private val owner: Any) :
    CharacteristicsProvider, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val dialog = owner as PermissionFragment
        val task = PermissionRecheckTask(dialog)
        dialog.handler.post(TaskRunnable(task))
    }

    override fun getCharacteristic(key: CameraCharacteristics.Key<*>): Any? = (owner as CharacteristicsHolder).get(key)
}
