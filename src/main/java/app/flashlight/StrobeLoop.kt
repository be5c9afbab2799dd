/*
 * Drives a Torch from Compose state: off without permission or switch, steady at a brightness step
 * when strobe intensity is at most 0.05, otherwise blinking; each State is read once per call.
 */
package app.flashlight

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun StrobeLoop(
    scope: CoroutineScope,
    flashlight: Torch,
    hasCameraPermission: State<Boolean>,
    flashOn: State<Boolean>,
    strobeIntensity: State<Float>,
    brightness: State<Float>,
    lowBrightness: State<Boolean>,
) {
    if (!hasCameraPermission.value || !flashOn.value) {
        // 手电筒关闭，确保摄像头关闭
        flashlight.setStep(0)
        return
    }

    // 不闪烁：按亮度常亮
    if (!(strobeIntensity.value > 0.05f)) {
        if (flashlight.count > 1) {
            val level = brightness.value
            val scaledLevel = if (lowBrightness.value) level * 0.5f else level
            // Maps brightness 0..1 onto steps 1..count, e.g. count 5, brightness 0.5, low on:
            // 0.25*4+1 = step 2.
            flashlight.setStep((scaledLevel * (flashlight.count - 1) + 1f).toInt())
        } else {
            flashlight.setStep(1)
        }
        return
    }

    // 闪烁参数
    val strobeInterval = (500 - (strobeIntensity.value * 450)).toLong()
    // 交替开关闪光灯
    while (scope.isActive) {
        flashlight.setStep(flashlight.count)
        delay(strobeInterval)
        flashlight.setStep(0)
        delay(strobeInterval)
    }
}
