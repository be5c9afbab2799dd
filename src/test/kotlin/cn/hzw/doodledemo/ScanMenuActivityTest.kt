/*
 * Checks the launcher's tab switching through the fragment manager. On each tab exactly one
 * fragment is neither hidden nor off screen, and revisiting a tab shows the fragment it added
 * earlier rather than a new one.
 */
package cn.hzw.doodledemo

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.drawboard.DrawBoardFragment
import app.drawboard.DrawToolFragment
import app.drawboard.ToolsHomeFragment
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScanMenuActivityTest {
    /**
     * Pages that are added but hidden are filtered out, so single() fails if a switch leaves two
     * pages visible or none.
     */
    private fun ScanMenuActivity.shown(): List<Fragment> =
        supportFragmentManager.fragments.filter { !it.isHidden && it.view?.isShown == true }

    private fun ScanMenuActivity.tab(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensOnTheDrawingHubAndSwitchesTabs() {
        val activity = Robolectric.buildActivity(ScanMenuActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shown().single() is DrawBoardFragment)
        // The launcher opens on tab 2, the drawing hub, and the bottom bar marks that tab as
        // selected.
        assertEquals(R.id.navigation_tab_2, activity.findViewById<MyBottomNavView>(R.id.nav_view).selectedItemId)

        activity.tab(R.id.navigation_tab_1)
        assertTrue(activity.shown().single() is ToolsHomeFragment)

        activity.tab(R.id.navigation_tab_3)
        assertTrue(activity.shown().single() is DrawToolFragment)

        activity.tab(R.id.navigation_tab_2)
        assertTrue(activity.shown().single() is DrawBoardFragment)

        activity.tab(R.id.navigation_tab_1)
        // Coming back to tab 1 shows the very ToolsHomeFragment.instance object, compared by
        // identity.
        assertTrue(activity.shown().single() === ToolsHomeFragment.instance)
    }

    @Test
    fun aTabVisitedAgainShowsTheSamePageItAddedOnce() {
        val activity = Robolectric.buildActivity(ScanMenuActivity::class.java).setup().get()
        activity.tab(R.id.navigation_tab_3)
        val board = activity.shown().single()
        activity.tab(R.id.navigation_tab_2)
        val hub = activity.shown().single()
        activity.tab(R.id.navigation_tab_3)
        assertTrue(activity.shown().single() === board)
        activity.tab(R.id.navigation_tab_2)
        assertTrue(activity.shown().single() === hub)
        // Tab 2 adds the hub at start and tab 3 adds the board later, so the manager lists the hub
        // and then the board, each once.
        assertEquals(listOf(hub, board), activity.supportFragmentManager.fragments.filter { it is DrawBoardFragment || it is DrawToolFragment })
    }
}
