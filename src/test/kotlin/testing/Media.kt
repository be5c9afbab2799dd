package testing

import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.request.Request
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What the screen asked Glide to show in [view]: the model of its last request. */
fun shownModel(view: ImageView): String? =
    (view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)?.toString()
        ?.substringAfter("[model=")?.substringBefore(", transcodeClass")

/** Idles the main looper until [done], for work that ends on other threads. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "background work did not finish in time" }
        Thread.sleep(20)
    }
}

/** A small file at [path] (folders made), written [age] seconds in the past. */
fun mediaFile(dir: File, name: String, age: Long = 0): File =
    File(dir, name).apply {
        parentFile!!.mkdirs()
        writeBytes(byteArrayOf(1, 2, 3))
        setLastModified(System.currentTimeMillis() - age * 1000)
    }
