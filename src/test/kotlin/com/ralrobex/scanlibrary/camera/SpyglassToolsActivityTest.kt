/*
 * Exercises the spyglass camera screen in the same shadowed CameraX setting, with the permission
 * set read from SpyglassToolsActivity.requiredPermissions. Here the token lives in scanViewModel's
 * tokenLiveData, so ready waits for it together with the camera control. Tests cover the frame
 * analyzer, consent with the full permission set at half screen brightness, the delayed scan shot,
 * recognition failures, currency and style modes, and zoom, torch, tap-to-focus, lens switching,
 * the album and back.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageProxy
import androidx.camera.core.TorchState
import androidx.test.core.app.ApplicationProvider
import app.tools.WatermarkCallbacks
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.scanlibrary.img.PicStyleActivity
import config.AppUrls
import dialog.CompressDialog
import dialog.FeedbackDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.RecognitionServer
import testing.Cameras
import testing.FrameSession
import testing.Shots
import testing.ShownSurfaceView
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FrameSession::class, ShownSurfaceView::class, Shots::class], instrumentedPackages = ["androidx.camera.core"])
class SpyglassToolsActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    private val server = RecognitionServer.start()
    /**
     * Read from the activity, so grants and the expected request follow whatever set it declares.
     */
    private val permissions = SpyglassToolsActivity.requiredPermissions

    @Before
    fun setUp() {
        Cameras.add("0", CameraCharacteristics.LENS_FACING_BACK)
        Cameras.add("1", CameraCharacteristics.LENS_FACING_FRONT)
        Cameras.autofocus("0")
        AppUrls.recognitionBaseUrl = server.baseUrl
        // Each capture here yields an 80x60 JPEG, and the shot count starts at zero.
        Shots.photo = Shots.jpeg(80, 60)
        Shots.taken = 0
    }

    @After
    fun tearDown() {
        server.stop()
        Cameras.shutdown()
    }

    private fun start(mode: Int = 0, scan: Boolean = false, granted: Boolean = true): SpyglassToolsActivity {
        if (granted) {
            prefs.edit().putBoolean("ISHASCAMERAPERMISS", true).commit()
            // Grants every required permission, not only the camera.
            shadowOf(app).grantPermissions(*permissions)
        }
        val intent = Intent(app, SpyglassToolsActivity::class.java).putExtra("viewFromType", mode).putExtra("scan_status", scan)
        return Robolectric.buildActivity(SpyglassToolsActivity::class.java, intent).setup().get()
    }

    private fun ready(mode: Int = 0, scan: Boolean = false) = start(mode, scan).also { a ->
        Cameras.waitUntil { a.cameraControl != null && a.scanViewModel!!.tokenLiveData.value != null }
    }

    private fun click(activity: SpyglassToolsActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The preview's frame analyzer (as CameraBindRunnable sets it) hands each dropped frame back to CameraX. */
    @Test
    fun framesDroppedWhileTheFlashFlagIsOffAreClosed() {
        var closed = false
        // A dynamic proxy implements ImageProxy, returns null from every method and only records
        // whether close was called.
        val frame = Proxy.newProxyInstance(ImageProxy::class.java.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            if (method.name == "close") closed = true
            null
        } as ImageProxy
        // analyze is called directly, without binding a camera; a dropped frame must still be
        // closed, since CameraX delivers no further frames until it is.
        WatermarkCallbacks(start()).analyze(frame)
        assertTrue(closed)
    }

    @Test
    fun consentAsksForStorageAndCameraAndTheGrantStartsTheCameraAtHalfBrightness() {
        val activity = start(granted = false)
        // Brightness 0.5 is already set at start, before consent or camera binding.
        assertEquals(0.5f, activity.window.attributes.screenBrightness, 0.001f)
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_agree)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Compared as sets, so the order of the requested permissions does not matter.
        assertEquals(permissions.toSet(), request.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*permissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        Cameras.waitUntil { activity.cameraControl != null }
        assertTrue(prefs.getBoolean("ISHASCAMERAPERMISS", false))
        prefs.edit().clear().commit()

        val refused = start(granted = false)
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_refuse)!!.performClick()
        assertEquals("没有相机授权与本地存储权限授权，无法使用！", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
    }

    @Test
    fun scanModeShootsAfterTwoSecondsAndRecognisesWithTheStoredToken() {
        val activity = ready(19, scan = true)
        // The scan prompt appears once the camera is ready, before the two-second shot.
        assertEquals("请对准开始扫描中", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(1, Shots.taken)
        // the lines the stand-in computed from the sent picture, shown in the recognition camera's dialog
        val dialog = Cameras.shown<FeedbackDialog>()
        val lines = dialog.resultText!!.text.toString().split("\n")
        assertEquals("尺寸：80x60", lines[0])
        assertTrue(lines[1], lines[1].endsWith("字节"))
        // The byte count must equal the length of the file at imagePath, so the server received
        // exactly that file.
        assertEquals(File(activity.imagePath!!).length().toString() + "字节", lines[1].substringAfter("大小："))
    }

    @Test
    fun aFailedRecognitionCallShowsTheErrorMessage() {
        val activity = ready(19)
        // The token is already fetched; only the recognition call fails.
        server.stop()
        click(activity, R.id.camera_capture_button)
        Cameras.waitUntil { ShadowToast.getTextOfLatestToast() == "获取信息失败" }
    }

    @Test
    fun currencyModeShowsTheBanknoteFields() {
        val activity = ready(6)
        click(activity, R.id.camera_capture_button)
        val message = Cameras.shown<AlertDialog>().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.startsWith("币种：图像80x60\n"))
    }

    @Test
    fun withoutATokenACaptureOnlyToasts() {
        server.stop()
        val activity = start(19)
        Cameras.waitUntil { activity.cameraControl != null }
        click(activity, R.id.camera_capture_button)
        // The shot is still taken; only the recognition step stops at the toast.
        assertEquals(1, Shots.taken)
        assertEquals("识别异常，请稍后重试。", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun styleModeOpensThePictureStyleScreen() {
        val activity = ready(9)
        click(activity, R.id.camera_capture_button)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PicStyleActivity::class.java.name, next.component!!.className)
        assertTrue(File(next.getStringExtra("imagePath")!!).isFile)
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // a running capture session (its preview surface is valid only here)
    fun zoomTorchTapFocusSwitchAlbumAndBack() {
        val activity = ready()
        // The screen turns progress 40 into linear zoom 0.4, i.e. progress over 100.
        activity.findViewById<SeekBar>(R.id.linear_zoom)!!.progress = 40
        Cameras.waitUntil { activity.cameraInfo!!.zoomState.value?.linearZoom == 0.4f }
        click(activity, R.id.flash_switch_button)
        // Here the flash button switches the torch, not a capture flash mode, and shows the open
        // icon.
        assertEquals(TorchState.ON, activity.cameraInfo!!.torchState.value)
        assertEquals(R.drawable.icon_flash_open, shadowOf(activity.findViewById<ImageButton>(R.id.flash_switch_button)!!.drawable).createdFromResId)

        val t = SystemClock.uptimeMillis()
        // A quick tap at (60, 90) on viewFinder brings up the focus ring, which then turns to its
        // success drawable.
        activity.viewFinder!!.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60f, 90f, 0))
        activity.viewFinder!!.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 60f, 90f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val ring = activity.focusView!!
        assertEquals(View.VISIBLE, ring.visibility)
        Cameras.waitUntil { shadowOf(ring.drawable).createdFromResId == ring.successResId }

        click(activity, R.id.camera_switch_button)
        // The switch rebinds to the front lens before the album and back buttons are tried.
        Cameras.waitUntil { activity.cameraInfo!!.lensFacing == CameraSelector.LENS_FACING_FRONT }
        click(activity, R.id.photo_view_button)
        assertEquals(NewAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(activity, R.id.back)
        assertTrue(activity.isFinishing)
    }
}
