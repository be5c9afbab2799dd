package testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.tapadoo.alerter.Alert
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

/** A PNG of [w] x [h] in the cache, each pixel from [colour] (x, y); its file Uri. */
fun photo(name: String, w: Int, h: Int, colour: (Int, Int) -> Int): Uri {
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    for (x in 0 until w) for (y in 0 until h) bitmap.setPixel(x, y, colour(x, y))
    val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "$name.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    idleMain()
}

/** Clicks [id] and answers the system picker it opens with [uri]. */
fun Activity.pickWith(id: Int, uri: Uri) {
    click(id)
    val pick = shadowOf(this).nextStartedActivityForResult.intent
    assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
    shadowOf(this).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
    idleMain()
}

/** Runs [action] and waits for the picture its worker saves and scans; that picture, decoded. */
fun savedBy(action: () -> Unit): Bitmap {
    val before = ShadowMediaScannerConnection.getSavedPaths().size
    action()
    val deadline = System.currentTimeMillis() + 30_000
    while (ShadowMediaScannerConnection.getSavedPaths().size == before) {
        check(System.currentTimeMillis() < deadline) { "nothing saved" }
        Thread.sleep(20)
        idleMain()
    }
    return BitmapFactory.decodeFile(ShadowMediaScannerConnection.getSavedPaths().last())
}

/** The alert shown last over the activity's window: title, text. */
fun Activity.alert(): List<String>? = (window.decorView as ViewGroup).children.filterIsInstance<Alert>().lastOrNull()
    ?.let { listOf(it.title.text.toString(), it.text.text.toString()) }
