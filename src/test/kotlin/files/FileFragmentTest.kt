/*
 * Writes three files into emulated external storage and grants storage access. It then hosts
 * FileFragment in a bare FragmentActivity and clicks load_files. The test checks that the list
 * adapter holds full paths of both PDF files, one nested two folders deep and with an upper-case
 * extension, and not the .txt file.
 */
package files

import android.Manifest
import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The file list (no screen hosts it in the app: the test hosts it). */
@RunWith(RobolectricTestRunner::class)
class FileFragmentTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun storageGrantedListsThePdfFilesOnTheDevice() {
        val root = Environment.getExternalStorageDirectory()
        // mkdirs makes each folder chain first, and each file holds one character.
        listOf("Download/a.pdf", "docs/old/B.PDF", "notes.txt").forEach { File(root, it).apply { parentFile!!.mkdirs() }.writeText("x") }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val fragment = FileFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<View>(R.id.load_files).performClick()
        // The looper is idled so results posted back to the main thread reach the list before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<ListView>(R.id.file_list)
        // The expected list is ordered, so the order of the scan's results is checked too.
        assertEquals(listOf("$root/Download/a.pdf", "$root/docs/old/B.PDF"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }
}
