/*
 * Finds a camera with a flash unit, preferring a back-facing one, works out how many torch
 * brightness levels it offers, and switches the torch off, on or to a level. `cameraId` and
 * `count` are computed once, when the object is built, and `setStep` reads both. When no camera
 * was found, `setStep` does nothing at all.
 */
package app.flashlight

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build

/**
 * The torch of the camera's flash unit. Step 0 is off; steps 1..[count] are its brightness levels
 * (a torch that reports no levels has the one step 1).
 */
class Torch(context: Context) {
    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    /** The camera with a flash unit (a back-facing one first), or null when there is none. */
    val cameraId: String? = try {
        cameraManager.cameraIdList
            .filter { cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true }
            .minByOrNull {
                // Back-facing cameras get key 0 and the rest get 1, so `minByOrNull` picks a back
                // camera if there is one. Among cameras with equal keys, it keeps the first in
                // `cameraIdList` order.
                if (cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK) 0 else 1
            }
    } catch (e: CameraAccessException) {
        // If listing the cameras or reading their characteristics fails, there is no torch, and
        // `setStep` returns at once.
        null
    }

    /** Number of torch levels: the device's maximum strength level on API 33+, else 1. */
    val count: Int = cameraId?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A missing characteristic gives null here, and a null `cameraId` skips the block; in
            // both cases `count` falls back to 1.
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL)
        } else null
    } ?: 1

    fun setStep(step: Int) {
        val id = cameraId ?: return
        try {
            // Step 0 and any negative step turn the torch off.
            if (step <= 0) {
                cameraManager.setTorchMode(id, false)
            } else if (count > 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Steps above the maximum are clamped: with `count` 5, step 8 becomes level 5,
                // while step 3 passes through as 3.
                cameraManager.turnOnTorchWithStrengthLevel(id, step.coerceAtMost(count))
            } else {
                // On a single-level torch, or below API 33, every positive step simply turns the
                // torch on at its default brightness.
                cameraManager.setTorchMode(id, true)
            }
        } catch (e: CameraAccessException) {
            // The camera is in use or disconnected: the torch keeps its state.
        }
    }
}
