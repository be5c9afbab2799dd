/*
 * Drives the card-scan screen through consent and camera permission, the camera-or-gallery
 * chooser, and recognition against a local RecognitionServer whose base URL is put into AppUrls
 * before each test. start waits until the token request has settled, consent and choose play the
 * user's and the system's parts in the order the screen asks for them, and recognise chains a
 * stored grant, a gallery pick and the recognise tap. The package-named shared preferences carry
 * the camera grant flag that the screen writes after a grant and reads on start.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import config.AppUrls
import dialog.CompressDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.RecognitionServer
import testing.Shots
import testing.idleUntil
import testing.shownModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardScanActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use fetches the preferences again and sees what the activity has just
     * written.
     */
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    /**
     * JUnit makes a new instance per test, so each test gets its own running server, stopped in
     * stop.
     */
    private val server = RecognitionServer.start()

    /** The stand-in service; FileProvider keeps each authority's roots for the process, every test has new folders. */
    @Before
    fun setUp() {
        // Set before any activity starts, so the token request goes to this server.
        AppUrls.recognitionBaseUrl = server.baseUrl
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stop() = server.stop()

    /** Started with [cardType]; waits until the token request has been answered. */
    private fun start(cardType: Int = 0): CardScanActivity {
        val screen = Robolectric.buildActivity(CardScanActivity::class.java,
            Intent(app, CardScanActivity::class.java).putExtra("cardType", cardType)).setup().get()
        // A null dialog keeps the wait going, since null == false is false; only a
        // shown-then-hidden dialog ends it.
        idleUntil { screen.progressDialog?.isShowing == false }
        return screen
    }

    private fun CardScanActivity.upload() = findViewById<View>(R.id.upload_button).performClick()

    private fun CardScanActivity.result() = findViewById<TextView>(R.id.result_text)

    /** Taps upload, agrees to the consent dialog and answers the camera request with [result]. */
    private fun CardScanActivity.consent(result: Int) {
        // Without a stored grant, upload first opens the consent dialog.
        upload()
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_agree)!!.performClick()
        // The request made after the agree tap; the screen must ask for the camera alone.
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The shadow grant is set only in the granted case, so permission checks agree with the
        // result passed in.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Calls the callback directly with the request's own code and permissions, as the system
        // would.
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /** Answers the camera-or-gallery chooser: [picked] from the gallery, else the camera writes [shot]. */
    private fun CardScanActivity.choose(picked: File? = null, shot: ByteArray? = null) {
        // The chooser was started for a result; its initial intents must hold exactly one camera
        // capture, or single throws.
        val started = shadowOf(this).nextStartedActivityForResult
        val take = started.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.action)
        // For a camera result the bytes go to the EXTRA_OUTPUT URI the screen supplied, where the
        // camera app would write them.
        if (shot != null) contentResolver.openOutputStream(take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(shot) }
        // A gallery pick returns its file URI as data; a camera shot returns a null intent, so the
        // screen must read its own output URI.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, picked?.let { Intent().setData(Uri.fromFile(it)) })
    }

    /** A stored grant, a [width]x[height] permit picked from the gallery, then 识别. */
    private fun recognise(cardType: Int, width: Int, height: Int): TextView {
        // commit writes synchronously, so the flag is stored before the activity reads it and
        // upload goes straight to the chooser.
        prefs.edit().putBoolean("ISHASCAMERAPERMISS", true).commit()
        val screen = start(cardType)
        screen.upload()
        // Shots.jpeg builds a JPEG of the given size; the server's answer depends on that size.
        screen.choose(picked = File(app.cacheDir, "permit.jpg").apply { writeBytes(Shots.jpeg(width, height)) })
        screen.findViewById<View>(R.id.recognize_button).performClick()
        assertEquals("正在识别请稍后", ShadowToast.getTextOfLatestToast())
        // Recognition answers asynchronously, so this waits until the result view has text.
        idleUntil { screen.result().text.isNotEmpty() }
        return screen.result()
    }

    @Test
    fun consentAndGrantStoreTheGrantAndTheCameraShotIsShown() {
        val screen = start()
        screen.consent(PackageManager.PERMISSION_GRANTED)
        // The grant is remembered for later starts.
        assertTrue(prefs.getBoolean("ISHASCAMERAPERMISS", false))
        screen.choose(shot = byteArrayOf(1, 2, 3))
        // The camera bytes arrive unchanged at imagePath, the same path the card image view is
        // given.
        assertArrayEquals(byteArrayOf(1, 2, 3), File(screen.imagePath!!).readBytes())
        assertEquals(screen.imagePath, shownModel(screen.findViewById<ImageView>(R.id.card_image)))
    }

    @Test
    fun refusedConsentOrDeniedCameraCloseTheScreen() {
        val refused = start()
        refused.upload()
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_refuse)!!.performClick()
        assertEquals("没有相机授权与本地存储权限授权，无法使用！", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)

        val denied = start()
        denied.consent(PackageManager.PERMISSION_DENIED)
        // Denial ends in a toast, a jump to this app's system settings page and closing the
        // screen.
        assertEquals("被永久拒绝授权，请手动授予存储权限！", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(denied).nextStartedActivity.action)
        assertTrue(denied.isFinishing)
    }

    @Test
    fun aPickedPermitIsRecognisedAsItsCardTypeSays() {
        val hk = recognise(0, 400, 300).text.toString()
        // Card type 0 gives a number starting with C and type 1 one starting with T; the name
        // fields echo the 400x300 size the server read.
        assertTrue(hk, hk.startsWith("识别信息：\n证件号码：C"))
        assertTrue(hk, hk.contains("姓名：图像400x300\n姓名（英文）：IMAGE 400x300\n"))
        assertTrue(recognise(1, 400, 300).text.startsWith("识别信息：\n证件号码：T"))
    }

    @Test
    fun anEmptyNumberOrAFailedCallShowsTheRedWarning() {
        // A 50x40 picture comes back with an empty number, shown as red warning text.
        val small = recognise(0, 50, 40)
        assertEquals("该通行证信息异常，请上传正确的通行证信息", small.text.toString())
        assertEquals(Color.RED, small.currentTextColor)
        // With the server stopped the call fails, and the same warning text appears.
        server.stop()
        assertEquals("该通行证信息异常，请上传正确的通行证信息", recognise(0, 400, 300).text.toString())
    }

    @Test
    fun recognitionWithoutAnImageAsksForOne() {
        // No image has been chosen yet, so the tap ends at this prompt.
        start().findViewById<View>(R.id.recognize_button).performClick()
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast())
    }
}
