/*
 * Exercises the mirror screen's camera-permission flow and its preview under Robolectric, with the
 * FrameSession and ShownSurfaceView shadows installed and cameras registered through the Cameras
 * helper. Each test starts the activity and lets agree walk through the privacy alert, the delayed
 * permission sheet and its agree button. It then feeds a system answer through answer. Outcomes
 * are read from the mirror_permission_prefs flags, the latest toast, dialog or started intent, and
 * whether the activity is finishing. Every test starts with one back camera and ends by shutting
 * the cameras down, so tests that need a front lens add it before calling start.
 */
package com.base.toolslibrary.activity.mirror

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.os.Looper
import android.provider.Settings
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alert
import dialog.BottomDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Cameras
import testing.FrameSession
import testing.ShownSurfaceView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FrameSession::class, ShownSurfaceView::class])
class MirrorActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so each read fetches the preferences again and sees whatever the activity
     * has committed since.
     */
    private val prefs get() = app.getSharedPreferences("mirror_permission_prefs", Context.MODE_PRIVATE)

    @Before
    fun backCamera() = Cameras.add("0", CameraCharacteristics.LENS_FACING_BACK)

    @After
    fun release() = Cameras.shutdown()

    /**
     * setup() runs create, start and resume, so whatever the activity does when it starts has
     * already happened by the time this returns.
     */
    private fun start() = Robolectric.buildActivity(MirrorActivity::class.java, Intent(app, MirrorActivity::class.java)).setup().get()

    /** First run: the red alert, after 500 ms the permission sheet; agree asks for the camera. */
    private fun agree(activity: MirrorActivity): ShadowActivity.PermissionsRequest {
        // No dialog may be up yet, because the sheet only appears after the 500 ms delay.
        assertNull(ShadowDialog.getLatestDialog())
        // This advances the main looper's clock so that the delayed post which shows the sheet
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val sheet = ShadowDialog.getLatestDialog() as BottomDialog
        assertTrue(sheet.findViewById<TextView>(R.id.protocol_content)!!.text.startsWith("镜子功能需要相机权限"))
        sheet.findViewById<View>(R.id.protocol_agree)!!.performClick()
        // Robolectric records the request instead of asking a user; the caller answers it through
        // answer.
        return shadowOf(activity).lastRequestedPermission
    }

    private fun answer(activity: MirrorActivity, request: ShadowActivity.PermissionsRequest, result: Int) {
        // The callback is called directly with the recorded code and permissions and a single
        // result, as the system would do for one permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        // This runs anything the callback posted to the main thread, such as a dialog or the
        // finish.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstRunAgreeAndGrantShowsTheFrontCameraAt16To9() {
        // The front lens lets the front camera be bound; without it the bind fails, as
        // withoutAFrontCameraTheBindFailsWithItsToastAndFinishes shows.
        Cameras.add("1", CameraCharacteristics.LENS_FACING_FRONT)
        val activity = start()
        val decor = activity.window.decorView as ViewGroup
        // The alert is a view added to the decor view rather than a dialog, so it is looked for
        // among the decor's children; single() also proves it is shown only once.
        val alert = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<Alert>().single()
        assertEquals("隐私权限提示", alert.title.text)
        val request = agree(activity)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Granting in the shadow application first makes permission checks agree with the granted
        // result that is fed in next.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        answer(activity, request, PackageManager.PERMISSION_GRANTED)
        assertTrue(prefs.getBoolean("has_camera_permission", false))

        val cameras = ProcessCameraProvider.getInstance(app).get().availableCameraInfos
        val front = cameras.single { it.lensFacing == CameraSelector.LENS_FACING_FRONT }
        // The camera opens off the main thread, so this waits on the front camera's LiveData state
        // until it reports OPEN.
        Cameras.waitUntil { front.cameraState.value?.type == CameraState.Type.OPEN }
        // Only the front camera is opened; the back one stays CLOSED.
        assertEquals(CameraState.Type.CLOSED, cameras.single { it.lensFacing == CameraSelector.LENS_FACING_BACK }.cameraState.value?.type)
        val surface = activity.findViewById<View>(R.id.previewView)!!.let { it as ViewGroup }.getChildAt(0) as SurfaceView
        val size = Shadow.extract<ShownSurfaceView>(surface).size!!
        // Aspect ratios are compared in integer thousandths whatever the orientation. 16*1000/9 is
        // 1777, and a 1920x1080 surface gives 1920*1000/1080 = 1777 as well.
        assertEquals(16 * 1000 / 9, maxOf(size.width, size.height) * 1000 / minOf(size.width, size.height))
    }

    @Test
    fun deniedStoresTheRefusalAndFinishesAndTheNextStartFinishesAtOnce() {
        // With the rationale set to true, the denial counts as an ordinary refusal, so the
        // activity records it and leaves instead of offering the settings page.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val activity = start()
        answer(activity, agree(activity), PackageManager.PERMISSION_DENIED)
        assertTrue(prefs.getBoolean("has_refuse_permission", false))
        assertEquals("需要相机权限才能使用镜子功能", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)

        // The stored refusal flag makes a second start finish at once, with a different toast.
        assertTrue(start().isFinishing)
        assertEquals("用户拒绝权限申请，请到设置里打开相机权限", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGrantInTheSettingsAfterADenialOpensTheMirrorAgain() {
        // commit() writes synchronously, so the flag is already stored when the activity starts.
        prefs.edit().putBoolean("has_refuse_permission", true).commit()
        // The permission is already granted here, so the refusal flag on its own must not end the
        // activity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        assertFalse(activity.isFinishing)
        answer(activity, agree(activity), PackageManager.PERMISSION_GRANTED)
        assertTrue(prefs.getBoolean("has_camera_permission", false))
        // Because the default is true, this passes only if the key was written as false, not
        // merely removed.
        assertFalse(prefs.getBoolean("has_refuse_permission", true))
    }

    @Test
    fun deniedForGoodOffersTheSettingsPage() {
        // No rationale is set, so this denial is handled as permanent and leads to a sheet with
        // exit and settings buttons.
        val activity = start()
        answer(activity, agree(activity), PackageManager.PERMISSION_DENIED)
        val sheet = ShadowDialog.getLatestDialog() as BottomDialog
        assertEquals("退出", sheet.findViewById<TextView>(R.id.protocol_cancel)!!.text.toString())
        val goSettings = sheet.findViewById<TextView>(R.id.protocol_agree)!!
        assertEquals("去设置", goSettings.text.toString())
        goSettings.performClick()
        // Every started intent is drained, since more than one may be queued; only the settings
        // action has to be among them.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedForGoodExitLeavesTheMirror() {
        val activity = start()
        answer(activity, agree(activity), PackageManager.PERMISSION_DENIED)
        (ShadowDialog.getLatestDialog() as BottomDialog).findViewById<TextView>(R.id.protocol_cancel)!!.performClick()
        // This runs whatever the cancel click posted before the finishing check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAFrontCameraTheBindFailsWithItsToastAndFinishes() {
        // With the flag and the grant already in place and only a back camera registered, start
        // goes on to bind the camera, and that bind fails.
        prefs.edit().putBoolean("has_camera_permission", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = start()
        // The failure arrives asynchronously, so this waits until the activity finishes itself.
        Cameras.waitUntil { activity.isFinishing }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("启动相机失败: "))
    }

    @Test
    fun backFinishes() {
        prefs.edit().putBoolean("has_camera_permission", true).commit()
        val activity = start()
        activity.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
