package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import dialog.CompressDialog
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.shownModel
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CardScanActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    /** FileProvider keeps each authority's roots for the process; every test has new folders. */
    @Before
    fun freshFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    private fun start() = Robolectric.buildActivity(CardScanActivity::class.java, Intent(app, CardScanActivity::class.java)).setup().get()

    private fun CardScanActivity.upload() = findViewById<View>(R.id.upload_button).performClick()

    /** Taps upload, agrees to the consent dialog and answers the camera request with [result]. */
    private fun CardScanActivity.consent(result: Int) {
        upload()
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_agree)!!.performClick()
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    /** The camera-or-gallery chooser the screen launched, and the camera's output file. */
    private fun CardScanActivity.chooser(): Pair<ShadowActivity.IntentForResult, Uri> {
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val take = started.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.action)
        return started to take.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    }

    @Test
    fun consentAndGrantStoreTheGrantAndOfferTheCameraWhoseShotIsShown() {
        val screen = start()
        screen.consent(PackageManager.PERMISSION_GRANTED)
        assertTrue(prefs.getBoolean("ISHASCAMERAPERMISS", false))
        val (started, output) = screen.chooser()
        screen.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertArrayEquals(byteArrayOf(1, 2, 3), File(screen.imagePath!!).readBytes())
        assertEquals(screen.imagePath, shownModel(screen.findViewById<ImageView>(R.id.card_image)))
    }

    @Test
    fun withTheGrantStoredUploadOffersTheChooserAtOnceAndAPickedPictureIsUsed() {
        prefs.edit().putBoolean("ISHASCAMERAPERMISS", true).commit()
        val screen = start()
        screen.upload()
        assertNull(ShadowDialog.getLatestDialog())
        val (started, _) = screen.chooser()
        val picked = File(app.cacheDir, "permit.jpg").apply { writeBytes(byteArrayOf(9, 8)) }
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        assertArrayEquals(byteArrayOf(9, 8), File(screen.imagePath!!).readBytes())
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
        assertEquals("被永久拒绝授权，请手动授予存储权限！", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(denied).nextStartedActivity.action)
        assertTrue(denied.isFinishing)
        assertFalse(prefs.getBoolean("ISHASCAMERAPERMISS", false))
    }

    @Test
    fun recognitionWithoutAnImageAsksForOne() {
        val screen = start()
        screen.findViewById<View>(R.id.recognize_button).performClick()
        assertEquals("请先上传图片", ShadowToast.getTextOfLatestToast())
        assertEquals("", screen.findViewById<TextView>(R.id.result_text).text.toString())
    }
}
