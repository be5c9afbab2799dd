/*
 * Runs one screen under Robolectric as a command-line tool. System properties pick an activity or
 * fragment, its extras and an optional server class. The test then lays out the window, prints
 * every visible text from both plain views and Compose semantics, and saves a PNG of the decor
 * view. The order matters: the server starts before the activity, and layout and idling come
 * before texts are read or anything is drawn.
 */
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the activity named by -Dscreen (the launcher by default) with
 * the extras of -Dextras ("name=s:text,name=i:7,name=b:true"), prints the texts visible in its
 * window and writes target/screens/<Activity>.png. With -Dstandin=<class> it first starts that stand-in server
 * (e.g. standin.JiTangApiServer for the daily-text page) and waits a second for the screen's answers.
 * With -Dfragment=<class> it hosts that fragment instead (the extras as its arguments) in a plain
 * FragmentActivity and writes target/screens/<Fragment>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen {
    @Test
    fun start() {
        val fragment = System.getProperty("fragment")?.takeIf { it.isNotBlank() }
        // A fragment run names the file after the fragment class; otherwise the launcher is used
        // when -Dscreen is unset or blank.
        val name = fragment ?: System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "cn.hzw.doodledemo.ScanMenuActivity"
        @Suppress("UNCHECKED_CAST")
        val type = if (fragment != null) FragmentActivity::class.java else Class.forName(name) as Class<Activity>
        val extras = Bundle()
        // Pairs without an equals sign are dropped, and values cannot contain commas because the
        // list is split on them.
        System.getProperty("extras")?.split(",")?.filter { it.contains("=") }?.forEach { pair ->
            val (key, typed) = pair.split("=", limit = 2)
            // The type sits before the first colon: i:7 gives the Int 7, b:true a Boolean, and
            // s:text a String.
            val value = typed.substringAfter(":")
            when (typed.substringBefore(":")) {
                "i" -> extras.putInt(key, value.toInt())
                "b" -> extras.putBoolean(key, value.toBoolean())
                else -> extras.putString(key, value)
            }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), type).putExtras(extras)
        // -Dstandin=<class>: the screen's stand-in server, started (and the app pointed at it) by its startForScreen()
        val standin = System.getProperty("standin")?.takeIf { it.isNotBlank() }?.also { Class.forName(it).getMethod("startForScreen").invoke(null) }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // commitNow attaches the fragment at once, before the looper is idled and the window is
        // read.
        if (fragment != null) (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, (Class.forName(fragment).getDeclaredConstructor().newInstance() as Fragment).apply { arguments = extras })
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // About a second in all: 50 sleeps of 20 ms, idling the main looper after each so answers
        // posted to it are handled.
        if (standin != null) repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val root = activity.window.decorView
        println("== texts visible in $name")
        texts(root).forEach { println(it) }
        // At least 1 by 1, because a bitmap with zero width or height cannot be created.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        // Keeps the last part of the class name, so cn.hzw.doodledemo.ScanMenuActivity gives
        // ScanMenuActivity.png.
        val out = File("target/screens/${name.substringAfterLast('.')}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== window written to ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
            // A Compose host is read through its unmerged semantics tree, so each node's own Text
            // values are listed, parent before children.
            view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
        return own + children.orEmpty()
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { composeTexts(it) }
}
