package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.os.Looper
import android.view.View
import androidx.camera.core.CameraSelector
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FrameSession::class])
class XinFangDaCameraActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Before
    fun cameras() {
        Cameras.add("0", CameraCharacteristics.LENS_FACING_BACK)
        Cameras.add("1", CameraCharacteristics.LENS_FACING_FRONT)
    }

    @After
    fun release() = Cameras.shutdown()

    private fun start(vararg extras: Pair<String, Boolean>): XinFangDaCameraActivity {
        val intent = Intent(app, XinFangDaCameraActivity::class.java).putExtra("viewFromType", 3)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(XinFangDaCameraActivity::class.java, intent).setup().get()
    }

    @Test
    fun agreeAndGrantStoresFlagClearsAlertAndStartsCamera() {
        val activity = start()
        val decor = activity.window.decorView as android.view.ViewGroup
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is Alert })
        (ShadowDialog.getLatestDialog() as CompressDialog).findViewById<View>(R.id.compress_agree)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        Cameras.waitUntil { activity.cameraInfo != null }
        assertTrue(prefs.getBoolean("ISHASCAMERAPERMISS", false))
        assertFalse((0 until decor.childCount).any { decor.getChildAt(it) is Alert })
        assertEquals(CameraSelector.LENS_FACING_BACK, activity.cameraInfo!!.lensFacing)
    }
}
