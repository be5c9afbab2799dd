/*
 * Hosts FileConvertFragment in a bare FragmentActivity and runs its async tasks inline. The test
 * answers the picker it opens with a text file in traditional characters. It then withdraws write
 * access, clicks convert and grants the permission request that follows. Finally it checks that a
 * file of the same name under external storage's tools/convert holds the simplified text.
 */
package files

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File

/** File convert (no screen hosts it in the app: the test hosts it). */
@RunWith(RobolectricTestRunner::class)
class FileConvertFragmentTest {
    /**
     * This is the application the permission grants and denials are made on.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Each click idles the main looper, so work posted by the click has run before the test goes
     * on.
     */
    private fun click(fragment: FileConvertFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChosenTextFileIsWrittenInSimplifiedChineseOnceWritingIsAllowed() {
        // AsyncTask bodies now run on the calling thread, so the conversion has finished when the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // Both permissions start granted; only write is taken away later, to reach the request
        // path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val fragment = FileConvertFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow creates the fragment's view at once, so requireView works in click().
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        click(fragment, R.id.choose_file)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals("text/plain", picker.intent.type)
        // The name letter.txt is reused as the output file's name.
        val text = File(app.filesDir, "letter.txt").apply { writeText("歷史與語言") }
        // This delivers the file's Uri as the result of the captured picker intent, as a user's
        // choice would.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(text)))
        // write access withdrawn since: converting asks for it first (code 100), then goes on
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(fragment, R.id.convert_file)
        val request = shadowOf(activity).lastRequestedPermission
        // Only write access is asked for, as it is the only one withdrawn.
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // The grant is made before the result is delivered, so the write that follows the result
        // is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        // 歷史與語言 becomes 历史与语言, and the file name is kept.
        assertEquals("历史与语言", File(Environment.getExternalStorageDirectory(), "tools/convert/letter.txt").readText())
    }
}
