/*
 * Exercises the magnifier camera screen under Robolectric, with shadowed CameraX capture sessions,
 * surfaces and shots, and a local RecognitionServer. The viewFromType extra picks the mode each
 * test uses, and scan_status starts timed scanning. setUp registers an autofocusing back camera
 * and a front camera, points AppUrls at the server and fixes the photo every capture returns;
 * tearDown stops the server and the cameras. Most tests go through ready, which waits until both
 * the recognition token and the camera control exist, then tap a button, idle the main looper and
 * check the dialog, screen or toast that follows.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCharacteristics
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.CameraSelector
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.scanlibrary.img.PicStyleActivity
import config.AppUrls
import dialog.CompressDialog
import dialog.FeedbackDialog
import imagesave.ImageSaveView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import standin.RecognitionServer
import testing.Cameras
import testing.FrameSession
import testing.Shots
import testing.ShownSurfaceView
import java.io.File
import java.security.MessageDigest
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [FrameSession::class, ShownSurfaceView::class, Shots::class], instrumentedPackages = ["androidx.camera.core"])
class NewCameraMagnifygActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    /**
     * A var, since one test replaces the server while the activity is running.
     */
    private var server = RecognitionServer.start()

    @Before
    fun setUp() {
        Cameras.add("0", CameraCharacteristics.LENS_FACING_BACK)
        Cameras.add("1", CameraCharacteristics.LENS_FACING_FRONT)
        Cameras.autofocus("0")
        AppUrls.recognitionBaseUrl = server.baseUrl
        // Each capture yields this 64x48 JPEG, and taken counts captures from zero per test.
        Shots.photo = Shots.jpeg(64, 48)
        Shots.taken = 0
    }

    @After
    fun tearDown() {
        server.stop()
        Cameras.shutdown()
    }

    /**
     * When granted, both the stored flag and the system CAMERA grant are set before the activity
     * is built.
     */
    private fun start(mode: Int, scan: Boolean = false, granted: Boolean = true): NewCameraMagnifygActivity {
        if (granted) {
            prefs.edit().putBoolean("ISHASCAMERAPERMISS", true).commit()
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        }
        val intent = Intent(app, NewCameraMagnifygActivity::class.java).putExtra("viewFromType", mode).putExtra("scan_status", scan)
        return Robolectric.buildActivity(NewCameraMagnifygActivity::class.java, intent).setup().get()
    }

    private fun ready(mode: Int, scan: Boolean = false) =
        start(mode, scan).also { a -> Cameras.waitUntil { a.discernToken != null && a.cameraControl != null } }

    private fun click(activity: NewCameraMagnifygActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        // Idling the main looper runs any work the click posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the stand-in derives from the photo the app sent: the compressed file. */
    private fun sent(activity: NewCameraMagnifygActivity): Pair<Int, String> {
        val bytes = File(activity.imagePath!!).readBytes()
        // Each byte becomes two hex digits and only the first 16 characters are kept, i.e. the
        // first 8 bytes of the digest.
        val sum = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }.take(16)
        return bytes.size to sum
    }

    @Test
    fun bankCardScanShootsAfterTwoSecondsAndShowsTheLinesWithCopyAndClose() {
        val activity = ready(19, scan = true)
        // The shot is not taken before two seconds have passed on the looper clock.
        assertEquals(0, Shots.taken)
        // idleFor advances the main looper's clock, so the delayed shot and its upload run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(1, Shots.taken)
        val dialog = Cameras.shown<FeedbackDialog>()
        val (size, sum) = sent(activity)
        // Size, byte count and digest lines, each ending in a newline, exactly as the dialog and
        // later the clipboard must hold them.
        val text = "尺寸：64x48\n大小：${size}字节\n摘要：$sum\n"
        assertEquals(text, dialog.resultText!!.text.toString())
        // Once the result is in, the dialog's progress area is gone and the activity's loading
        // dialog is hidden.
        assertEquals(View.GONE, dialog.progressLayout!!.visibility)
        assertFalse(activity.loadingDialog!!.isShowing)
        dialog.findViewById<View>(R.id.copy_button)!!.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.close_button)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun imageModeShowsThePhotoAndTheProcessedImageAndSavesIt() {
        val activity = ready(10)
        click(activity, R.id.camera_capture_button)
        val view = Cameras.shown<ImageSaveView>()
        val result = view.binding!!.resultImage
        // The processed image and the original are set asynchronously, so both are waited for
        // before saving.
        Cameras.waitUntil { result.drawable is BitmapDrawable }
        Cameras.waitUntil { view.binding!!.originalImage.drawable != null }
        view.findViewById<View>(R.id.save_button)!!.performClick()
        val message = view.findViewById<TextView>(R.id.save_message)!!.text.toString()
        assertTrue(message, message.startsWith("保存成功：已保存到："))
        // The text after the marker is the saved path; it decodes at the captured 64x48 and was
        // passed to the media scanner.
        val saved = BitmapFactory.decodeFile(message.substringAfter("已保存到："))
        assertEquals(64 to 48, saved.width to saved.height)
        assertTrue(message.substringAfter("已保存到：") in ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun currencyModeShowsTheBanknoteFields() {
        val activity = ready(6)
        click(activity, R.id.camera_capture_button)
        val dialog = Cameras.shown<AlertDialog>()
        val (size, sum) = sent(activity)
        // The fields quote values from the sent file; 3072 is 64 times 48 pixels.
        assertEquals("币种：图像64x48\n代码：$sum\n面额：${size}字节\n年份：3072像素",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun saveWithoutImageDataSaysSaveFailed() {
        // Built over a started activity with empty imageData, with no capture involved.
        val view = ImageSaveView(start(10), R.style.dialog).apply { imageData = ""; show() }
        view.findViewById<View>(R.id.save_button)!!.performClick()
        assertEquals("保存失败：图片数据为空", view.findViewById<TextView>(R.id.save_message)!!.text.toString())
    }

    @Test
    fun withoutATokenACaptureOnlyToasts() {
        // Stopping the server before start means no token is ever fetched.
        server.stop()
        val activity = start(19)
        // ready would never return without a token, so this waits for the loading dialog to close
        // and the camera to bind.
        Cameras.waitUntil { !activity.loadingDialog!!.isShowing && activity.cameraControl != null }
        click(activity, R.id.camera_capture_button)
        assertEquals("识别异常，请稍后重试。", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.loadingDialog!!.isShowing)
    }

    @Test
    fun aTokenTheServiceNoLongerKnowsEndsInTheFailureToast() {
        val activity = ready(5)
        // A new server at a new base URL does not know the token fetched from the old one, so
        // recognition fails.
        server.stop()
        server = RecognitionServer.start()
        AppUrls.recognitionBaseUrl = server.baseUrl
        click(activity, R.id.camera_capture_button)
        Cameras.waitUntil { ShadowToast.getTextOfLatestToast() == "获取信息失败" }
        assertFalse(activity.loadingDialog!!.isShowing)
    }

    @Test
    fun styleModeOpensThePictureStyleScreenWithThePhoto() {
        val activity = ready(9)
        click(activity, R.id.camera_capture_button)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PicStyleActivity::class.java.name, next.component!!.className)
        assertTrue(File(next.getStringExtra("imagePath")!!).isFile)
        // Style mode hands the photo's file path to PicStyleActivity and closes itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun flashCyclesAutoOffOnSwitchAndResetRebindAlbumAndClose() {
        val activity = ready(10)
        val flash = activity.findViewById<ImageView>(R.id.flash_switch_button)!!
        // From auto (0), each tap moves to off (2), then on (1), then back to auto; icon and
        // ImageCapture flash mode change together, and four taps end on off.
        for ((icon, mode) in listOf(R.drawable.stop_flash to 2, R.drawable.open_flash to 1, R.drawable.auto_flash to 0, R.drawable.stop_flash to 2)) {
            click(activity, R.id.flash_switch_button)
            assertEquals(icon, shadowOf(flash.drawable).createdFromResId)
            assertEquals(mode, activity.imageCapture!!.flashMode)
        }
        click(activity, R.id.camera_switch_button)
        Cameras.waitUntil { activity.cameraInfo!!.lensFacing == CameraSelector.LENS_FACING_FRONT }
        // Reset rebinds the back camera and returns the flash to auto, in both the icon and
        // mFlashMode.
        click(activity, R.id.reset_button)
        Cameras.waitUntil { activity.cameraInfo!!.lensFacing == CameraSelector.LENS_FACING_BACK }
        assertEquals(R.drawable.auto_flash, shadowOf(flash.drawable).createdFromResId)
        assertEquals(0, activity.mFlashMode)
        click(activity, R.id.photo_view_button)
        assertEquals(NewAlbumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(activity, R.id.back)
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // a running capture session (its preview surface is valid only here)
    fun tapShowsTheFocusRingAtThePointThenTheResult() {
        val activity = ready(10)
        val preview = activity.previewView!!
        val t = SystemClock.uptimeMillis()
        // A quick tap at (120, 80) on the preview, lifted 50 ms after going down.
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120f, 80f, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 120f, 80f, 0))
        // After 400 ms the ring is visible and centred on the tap's x within one pixel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val ring = activity.focusImageView!!
        assertEquals(View.VISIBLE, ring.visibility)
        assertEquals(120f, ring.x + ring.width / 2f, 1f)
        // The ring shows its success drawable once focus completes and is hidden again 1.5 s
        // later.
        Cameras.waitUntil { shadowOf(ring.drawable).createdFromResId == ring.successResId }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(View.INVISIBLE, ring.visibility)
    }

    @Test
    fun consentAndPermission() {
        // Without the stored flag, the consent dialog is shown at start.
        val activity = start(10, granted = false)
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_agree)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Cameras.waitUntil { activity.cameraControl != null }
        assertTrue(prefs.getBoolean("ISHASCAMERAPERMISS", false))
        // Clearing the flag and denying CAMERA make the next starts go through consent again.
        prefs.edit().clear().commit()
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)

        val refused = start(10, granted = false)
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_refuse)!!.performClick()
        assertEquals("没有相机授权与本地存储权限授权，无法使用！", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
        // Another start with the permission still denied finishes at once, without any tap, and
        // shows the refused-permission toast.
        assertTrue(start(10, granted = false).isFinishing)
        assertEquals("用户拒绝权限申请，请到设置里打开相关权限", ShadowToast.getTextOfLatestToast())
    }
}
