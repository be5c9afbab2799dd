/*
 * Drives the camera screen under Robolectric against fake cameras registered through Cameras, with
 * FrameSession and ShownSurfaceView swapped in as shadows. It covers the consent dialog and
 * camera-permission flow, the zoom and brightness steps, the torch and lens switch, back, and scan
 * mode. Every launch goes through start, which always sets viewFromType to 3. startGranted presets
 * the stored flag and the granted permission that an agreed run leaves behind, so those tests
 * reach the camera directly. Camera binding and zoom or torch changes land asynchronously, so the
 * tests poll with Cameras.waitUntil instead of asserting at once.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alert
import dialog.CompressDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Cameras
import testing.FrameSession
import testing.ShownSurfaceView

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FrameSession::class, ShownSurfaceView::class])
class XinFangDaCameraActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every read fetches the app's package-named private preferences afresh; a value
     * written in one start is seen by the next start in the same test.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Before
    fun cameras() {
        // Lens "0" faces back and "1" faces front; the default-lens check and the lens-switch test
        // both depend on these two ids existing before each launch.
        Cameras.add("0", CameraCharacteristics.LENS_FACING_BACK)
        Cameras.add("1", CameraCharacteristics.LENS_FACING_FRONT)
    }

    /**
     * Runs after every test, pairing with the registration in cameras().
     */
    @After
    fun release() = Cameras.shutdown()

    /**
     * Extras are Boolean pairs only, for example "scan_status" to true; setup() carries the
     * activity through create, start and resume before it is returned.
     */
    private fun start(vararg extras: Pair<String, Boolean>): XinFangDaCameraActivity {
        val intent = Intent(app, XinFangDaCameraActivity::class.java).putExtra("viewFromType", 3)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(XinFangDaCameraActivity::class.java, intent).setup().get()
    }

    @Test
    fun agreeAndGrantStoresFlagClearsAlertAndStartsCamera() {
        // A fresh start with nothing stored shows an Alert banner on the decor view and a
        // CompressDialog consent dialog; the test confirms the banner, then taps agree.
        val activity = start()
        val decor = activity.window.decorView as android.view.ViewGroup
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is Alert })
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_agree)!!.performClick()
        // Agreeing requests CAMERA alone, and the delivered result must carry the same request
        // code for the activity to accept it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The shadow app is granted the permission before the result is delivered, so a later
        // permission check agrees with the reported result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Cameras.waitUntil { activity.cameraInfo != null }
        // A granted run persists ISHASCAMERAPERMISS, the same flag startGranted writes in advance.
        assertTrue(prefs.getBoolean("ISHASCAMERAPERMISS", false))
        assertFalse((0 until decor.childCount).any { decor.getChildAt(it) is Alert })
        assertEquals(CameraSelector.LENS_FACING_BACK, activity.cameraInfo!!.lensFacing)
    }

    @Test
    fun deniedStoresRefusalAndFinishesWithSettingsPageWhenForGood() {
        // Two rounds: with forGood false the rationale flag is true, a plain denial; with forGood
        // true it is false, which after a denial reads as denied for good.
        for (forGood in listOf(false, true)) {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, !forGood)
            val activity = start()
            (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_agree)!!.performClick()
            val request = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            // Lets the main looper run whatever the denial posted, such as the toast, finish and
            // any settings launch.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(prefs.getBoolean("isGetCameraPremiss", false))
            assertTrue(activity.isFinishing)
            // Drains every started intent; nextStartedActivity returns null once none remain,
            // which ends the sequence.
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
            val settings = started.contains(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            if (forGood) {
                assertEquals("被永久拒绝授权，请手动授予存储权限！", ShadowToast.getTextOfLatestToast())
                assertTrue(settings)
            } else {
                assertEquals("没有相机授权与本地存储权限授权，无法使用！", ShadowToast.getTextOfLatestToast())
                assertFalse(settings)
            }
            // Clearing the stored refusal matters, because a stored isGetCameraPremiss makes the
            // next start finish at once, as the refusal test shows.
            prefs.edit().clear().commit()
        }
    }

    @Test
    fun refusingTheConsentFinishesAndAStoredRefusalFinishesAtStart() {
        // Refusing consent and being denied both store isGetCameraPremiss; a second start then
        // finishes during launch with the settings-page toast instead of asking again.
        val activity = start()
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_refuse)!!.performClick()
        assertEquals("没有相机授权与本地存储权限授权，无法使用！", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertTrue(prefs.getBoolean("isGetCameraPremiss", false))
        assertTrue(start().isFinishing)
        assertEquals("获取相机权限被拒绝，请到设置页面开启权限", ShadowToast.getTextOfLatestToast())
    }

    private fun startGranted(vararg extras: Pair<String, Boolean>): XinFangDaCameraActivity {
        prefs.edit().putBoolean("ISHASCAMERAPERMISS", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Waits for cameraControl because the zoom and torch taps go through it and would have
        // nothing to act on before binding ends.
        return start(*extras).also { a -> Cameras.waitUntil { a.cameraControl != null } }
    }

    private fun tap(activity: XinFangDaCameraActivity, id: Int, times: Int = 1) =
        repeat(times) { activity.findViewById<View>(id)!!.performClick() }

    private fun zoomAfter(activity: XinFangDaCameraActivity, expected: Float) {
        // Polls the zoom state until it equals expected exactly, since each tap's zoom change
        // lands asynchronously.
        Cameras.waitUntil { activity.cameraInfo!!.zoomState.value?.linearZoom == expected }
    }

    @Test
    fun zoomButtonsStepFivePercentWithinTheLimitsAndTheBarSetsZoom() {
        val activity = startGranted()
        tap(activity, R.id.fangdaTv, 3)
        zoomAfter(activity, 0.15f)
        tap(activity, R.id.fangdaTv, 20)
        zoomAfter(activity, 1.0f)
        tap(activity, R.id.suoxiaoTv)
        zoomAfter(activity, 0.95f)
        tap(activity, R.id.suoxiaoTv, 30)
        zoomAfter(activity, 0.05f)
        tap(activity, R.id.fangdaTv, 2)
        zoomAfter(activity, 0.1f)
        activity.findViewById<SeekBar>(R.id.linear_zoom)!!.progress = 40
        zoomAfter(activity, 0.4f)
    }

    @Test
    fun brightnessButtonsStepTenWithin0To255AndTheBarSetsBrightness() {
        val activity = startGranted()
        val brightness = { activity.window.attributes.screenBrightness }
        assertEquals(0.5f, brightness(), 0.001f)
        tap(activity, R.id.tiaoliangTv)
        assertEquals(132 / 255f, brightness(), 0.001f)
        tap(activity, R.id.tiaoliangTv, 20)
        assertEquals(1f, brightness(), 0.001f)
        tap(activity, R.id.tiaoanTv)
        assertEquals(245 / 255f, brightness(), 0.001f)
        tap(activity, R.id.tiaoanTv, 30)
        assertEquals(0f, brightness(), 0.001f)
        tap(activity, R.id.tiaoliangTv)
        assertEquals(10 / 255f, brightness(), 0.001f)
        activity.findViewById<SeekBar>(R.id.light_zoom)!!.progress = 51
        assertEquals(0.2f, brightness(), 0.001f)
    }

    @Test
    fun flashTogglesTheTorchAndItsIconAndTheSwitchTurnsToTheFrontLens() {
        val activity = startGranted()
        val button = activity.findViewById<ImageButton>(R.id.flash_switch_button)!!
        // The flash button's state is read from the resource id its drawable was created from, not
        // from the torch itself.
        val icon = { shadowOf(button.drawable).createdFromResId }
        tap(activity, R.id.shanguangdeng_ll)
        Cameras.waitUntil { icon() == R.drawable.icon_flash_open }
        assertEquals(TorchState.ON, activity.cameraInfo!!.torchState.value)
        tap(activity, R.id.shanguangdeng_ll)
        Cameras.waitUntil { icon() == R.drawable.icon_flash_close }
        assertEquals(TorchState.OFF, activity.cameraInfo!!.torchState.value)

        tap(activity, R.id.camera_switch_button)
        Cameras.waitUntil { activity.cameraInfo!!.lensFacing == CameraSelector.LENS_FACING_FRONT }
        // On the front lens the flash button is disabled, and tapping the flash row only shows a
        // toast.
        assertFalse(button.isEnabled)
        tap(activity, R.id.shanguangdeng_ll)
        assertEquals("前置摄像头不支持手电筒", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backFinishes() {
        val activity = startGranted()
        tap(activity, R.id.back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun scanStatusShowsTheScanAnimationAndHidesTheBars() {
        // With scan_status set, the scan animation shows and the bottom bar and the lens-switch
        // button are gone.
        val activity = startGranted("scan_status" to true)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.scan_lottie)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_scan_layout)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.camera_switch_button)!!.visibility)
    }
}
