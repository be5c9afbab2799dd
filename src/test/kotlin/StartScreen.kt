import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreen {
    @Test
    fun start() {
        val name = System.getProperty("screen")?.takeIf { it.isNotBlank() } ?: "cn.hzw.doodledemo.ScanMenuActivity"
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val intent = Intent(ApplicationProvider.getApplicationContext(), type)
        System.getProperty("extras")?.split(",")?.filter { it.contains("=") }?.forEach { pair ->
            val (key, typed) = pair.split("=", limit = 2)
            val value = typed.substringAfter(":")
            when (typed.substringBefore(":")) {
                "i" -> intent.putExtra(key, value.toInt())
                "b" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        // -Dstandin=<class>: the screen's stand-in server, started (and the app pointed at it) by its startForScreen()
        val standin = System.getProperty("standin")?.takeIf { it.isNotBlank() }?.also { Class.forName(it).getMethod("startForScreen").invoke(null) }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (standin != null) repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val root = activity.window.decorView
        println("== texts visible in $name")
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/${type.simpleName}.png").apply { parentFile!!.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== window written to ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = when {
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
