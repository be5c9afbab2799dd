/*
 * Checks the notes menu under Robolectric by clicking each of its five buttons in turn. After each
 * click it reads the next started intent, whose component must be the screen mapped to that
 * button.
 */
package com.example.tallynotes.ui

import android.view.View
import com.hbsll.linghuixiaoyuandi.R
import com.valbelix.setting.SettSetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notes menu (no code starts it): each button opens its screen. */
@RunWith(RobolectricTestRunner::class)
class NotesMainActivityTest {
    @Test
    fun eachButtonOpensItsScreen() {
        val activity = Robolectric.buildActivity(NotesMainActivity::class.java).setup().get()
        // The button ids do not share names with the screens they open, so this map is the only
        // record of which button leads where.
        mapOf(R.id.pictureBtn to SettSetActivity::class.java, R.id.mainMenuBtn to RecordActivity::class.java,
            R.id.toolBtn to NotebookActivity::class.java, R.id.navBtn to ManageActivity::class.java,
            R.id.cameraBtn to SearchRecordActivity::class.java).forEach { (button, screen) ->
            activity.findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each turn of the loop sees
            // only the intent its own click started.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
