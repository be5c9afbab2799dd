/*
 * Drives the Compose torch screen against Robolectric's CameraManager shadow: a switch turns the
 * back camera's torch on and off, the first slider makes it strobe, and closing the screen turns
 * it off. The torch needs the camera permission and a camera that reports a flash unit. Without
 * the grant the switch requests it, and without the unit a hint is shown. Torch state is read back
 * from the shadow by camera id "0", so addFlashCamera must run before launch.
 */
package com.base.toolslibrary.activity.light

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
class FlashLightActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val cameras = shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager)

    /**
     * Id "0" is the only camera registered, back-facing with a flash unit, and every torch check
     * reads that id.
     */
    private fun addFlashCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        cameras.addCamera("0", characteristics)
    }

    /**
     * Matches any node with a set-progress action; the tests take the first such node as the
     * strobe slider.
     */
    private val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)

    @Test
    fun switchTurnsTorchOnAndOffAndStrobeBlinks() {
        addFlashCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The battery level comes from the sticky ACTION_BATTERY_CHANGED broadcast: 45 of a scale
        // of 50 shows as 90%.
        app.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50)
        )
        val scenario = ActivityScenario.launch(FlashLightActivity::class.java)
        rule.onNodeWithText("手机电量：90%").assertExists()
        rule.onNodeWithContentDescription("电源开关").performClick()
        rule.waitForIdle()
        assertTrue(cameras.getTorchMode("0"))

        // Strobe: at full intensity the torch goes off and on every 50 ms.
        rule.onAllNodes(slider)[0].performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        rule.waitForIdle()
        // With auto-advance off, the Compose clock moves only by advanceTimeBy, so the samples
        // fall at known times.
        rule.mainClock.autoAdvance = false
        // Six samples 25 ms apart span 150 ms; with a 50 ms blink each phase is sampled twice, so
        // both states must appear. The list of states serves as the failure message.
        val states = (1..6).map { rule.mainClock.advanceTimeBy(25); cameras.getTorchMode("0") }
        rule.mainClock.autoAdvance = true
        assertTrue(states.toString(), states.contains(true) && states.contains(false))
        rule.onAllNodes(slider)[0].performSemanticsAction(SemanticsActions.SetProgress) { it(0f) }
        rule.waitForIdle()
        // At zero intensity the strobe stops and the torch stays lit.
        assertTrue(cameras.getTorchMode("0"))

        rule.onNodeWithContentDescription("电源开关").performClick()
        rule.waitForIdle()
        // The switch turns the torch off while the screen stays open.
        assertFalse(cameras.getTorchMode("0"))

        // Leaving turns the torch off.
        rule.onNodeWithContentDescription("电源开关").performClick()
        rule.waitForIdle()
        assertTrue(cameras.getTorchMode("0"))
        scenario.close()
        // Closing runs the activity's teardown, after which the torch reads off.
        assertFalse(cameras.getTorchMode("0"))
    }

    @Test
    fun withoutGrantTheTapAsksAndTheGrantTurnsTorchOn() {
        addFlashCamera()
        val scenario = ActivityScenario.launch(FlashLightActivity::class.java)
        rule.onNodeWithText("请授予相机权限以使用手电筒").assertExists()
        rule.onNodeWithContentDescription("电源开关").performClick()
        rule.waitForIdle()
        // The request is read and answered on the activity's thread, and
        // onRequestPermissionsResult is called by hand, as the system would call it.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            // Only the camera permission is asked for.
            assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        rule.waitForIdle()
        assertTrue(cameras.getTorchMode("0"))
        // Once the grant arrives, the permission hint is gone.
        rule.onNodeWithText("请授予相机权限以使用手电筒").assertDoesNotExist()
    }

    @Test
    fun noFlashUnitShowsItsHintAndBackFinishes() {
        // No camera is registered in this test, so the screen shows its no-flash hint.
        val scenario = ActivityScenario.launch(FlashLightActivity::class.java)
        rule.onNodeWithText("设备不支持闪光灯").assertExists()
        rule.onNodeWithContentDescription("电源开关").performClick()
        // The switch is tapped with no flash unit present; the first node with the 手电筒 text is
        // then the one that closes the screen.
        rule.onAllNodesWithText("手电筒")[0].performClick()
        rule.waitForIdle()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }
}
