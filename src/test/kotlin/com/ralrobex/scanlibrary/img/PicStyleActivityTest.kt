/*
 * Checks the picture-style screen as the recognition camera opens it. The screen shows the given
 * picture path. Choosing another picture goes through a READ_MEDIA_IMAGES request and then an
 * ACTION_GET_CONTENT pick whose returned Uri replaces the shown image. A denied request toasts and
 * chooses nothing. The open and choose helpers replay the real launch intent and the permission
 * round-trip, so each test starts from the state the app would produce.
 */
package com.ralrobex.scanlibrary.img

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.shownModel

@RunWith(RobolectricTestRunner::class)
class PicStyleActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Opened as the recognition camera does, with a picture's path. */
    private fun open(): PicStyleActivity {
        // A plain host activity receives the intent that PicStyleActivity.open builds; that
        // captured intent is then used to build the screen under test.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PicStyleActivity.open(caller, "/sdcard/shot.jpg")
        val started = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(PicStyleActivity::class.java, started).setup().get()
    }

    /**
     * Reads back the model that was last loaded into style_image, as a path or Uri string.
     */
    private val PicStyleActivity.image get() = shownModel(findViewById<ImageView>(R.id.style_image))

    /** Taps 选择图片 and answers the media permission request with [result]. */
    private fun PicStyleActivity.choose(result: Int) {
        findViewById<View>(R.id.choose_image).performClick()
        // Idles before reading the request, because the permission request may be posted rather
        // than made inside the click.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        // Only a granted answer updates the shadow app's permissions, so the activity's own check
        // matches the result it is handed.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsItsPictureAndGrantedMediaAccessChoosesAnother() {
        val screen = open()
        assertEquals("/sdcard/shot.jpg", screen.image)
        screen.choose(PackageManager.PERMISSION_GRANTED)
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val chosen = Uri.parse("content://media/external/images/media/7")
        // Delivers RESULT_OK with the chosen Uri to the pending pick request; the screen then
        // shows the Uri's string form.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(chosen))
        assertEquals(chosen.toString(), screen.image)
    }

    @Test
    fun deniedMediaAccessSaysSoAndBackCloses() {
        val screen = open()
        screen.choose(PackageManager.PERMISSION_DENIED)
        assertEquals("没有读取图片的权限", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
    }
}
