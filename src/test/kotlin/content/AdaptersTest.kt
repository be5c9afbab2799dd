/*
 * Robolectric tests that put list adapters into a real RecyclerView and read the cells it binds.
 * The RecyclerView is laid out at a fixed size so that view holders exist. The joke and question
 * tests check row text. The zodiac test checks a cell's icon and name, the horoscope screen its
 * click starts, and the insets of the spacing decoration.
 */
package content

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widget.GridSpacingDecoration
import app.widget.QuestResult
import app.widget.XiaoHuaItem
import app.widget.XingZuoItem
import com.base.toolslibrary.activity.xiaoyanxiaoyu.XingZuoYunShiActivity
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdaptersTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own resumed activity; each
     * grid() call replaces its content view.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** Lays the adapter out in a 3-column grid, as the zodiac layout is meant for. */
    private fun grid(adapter: RecyclerView.Adapter<*>, spacing: Int = 0) = RecyclerView(activity).apply {
        // Three columns: the inset numbers checked below depend on this count.
        layoutManager = GridLayoutManager(activity, 3)
        // The decoration is added only when spacing is above zero, so the text-only test runs
        // without insets.
        if (spacing > 0) addItemDecoration(GridSpacingDecoration(0, spacing, false))
        this.adapter = adapter
        // Making it the content view attaches the RecyclerView to the activity's window before
        // layout.
        activity.setContentView(FrameLayout(activity).also { it.addView(this) })
        // An exact measure and layout make the RecyclerView create and bind holders; without them
        // the position lookups return null. A width of 900 gives 300 px per column.
        measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 900, 2000)
    }

    /**
     * The !! fails the test if the position was not laid out, and requireViewById throws if the
     * cell lacks the id.
     */
    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(id).text.toString()

    @Test
    fun jokeAndQuestionRowsShowTheirItems() {
        val jokes = grid(JokeAdapter(activity, listOf(XiaoHuaItem("笑话一", "h1", 1, "t1"), XiaoHuaItem("笑话二", "h2", 2, "t2"))))
        assertEquals("笑话二", jokes.text(1, R.id.neirong_tv))
        val questions = grid(QuestionAnswerAdapter(activity, listOf(QuestResult("什么门关不上", "球门"))))
        // The question row shows its two fields behind the labels 问题： and 答案：.
        assertEquals("问题：什么门关不上", questions.text(0, R.id.wenti_tv))
        assertEquals("答案：球门", questions.text(0, R.id.daan_tv))
    }

    @Test
    fun zodiacCellsShowIconAndNameAndOpenTheHoroscope() {
        // Five items fill two rows: positions 0–2, then 3–4.
        val items = (1..5).map { XingZuoItem(R.drawable.icon_usd, "星座$it") }
        val grid = grid(ZodiacAdapter(activity, items), spacing = 12)
        assertEquals("星座4", grid.text(3, R.id.name_tv))
        val icon = grid.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<ImageView>(R.id.head_iv)
        // This checks that the icon was loaded from the item's own drawable resource.
        assertEquals(R.drawable.icon_usd, shadowOf(icon.drawable).createdFromResId)
        // The click goes to the icon view, so the test shows the icon alone is enough to open the
        // page.
        icon.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(XingZuoYunShiActivity::class.java.name, started.component!!.className)
        assertEquals("星座4", started.getStringExtra("name"))
        // equal gaps in the 3-column grid: the first row gets a top gap, columns share the spacing
        val lm = grid.layoutManager!!
        val first = grid.getChildAt(0)
        val middle = grid.findViewHolderForAdapterPosition(4)!!.itemView
        // With spacing 12 and 3 columns, each cell gets 16 px of horizontal inset (4 gaps × 12 /
        // 3). Column 0 gets 12 left and 4 right. The first row gets a 12 top gap.
        assertEquals(listOf(12, 4, 12, 12), listOf(lm.getLeftDecorationWidth(first), lm.getRightDecorationWidth(first), lm.getTopDecorationHeight(first), lm.getBottomDecorationHeight(first)))
        // Position 4 is column 1 of the second row: 8 left and 8 right, no top gap, and the usual
        // 12 below.
        assertEquals(listOf(8, 8, 0, 12), listOf(lm.getLeftDecorationWidth(middle), lm.getRightDecorationWidth(middle), lm.getTopDecorationHeight(middle), lm.getBottomDecorationHeight(middle)))
    }
}
