/*
 * Checks the video detail screen on a fake 60-second media file that needs 100 ms to prepare. No
 * playback thread exists until preparation completes. The thread plays the video and must end
 * after the screen is destroyed.
 */
package com.ralrobex.scanlibrary.img

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.hbsll.linghuixiaoyuandi.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.android.controller.ActivityController
import testing.idleUntil
import testing.mediaFile
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoDetailsActivityTest {
    private fun start(): ActivityController<VideoDetailsActivity> {
        val video = mediaFile(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "v.mp4")
        // Robolectric's MediaPlayer only prepares data sources it knows: this registers a 60,000
        // ms duration and a 100 ms preparation delay for the file's path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(60_000, 100))
        return Robolectric.buildActivity(VideoDetailsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), VideoDetailsActivity::class.java).putExtra("path", video.path)).setup()
    }

    @Test
    fun thePreparedVideoPlaysUntilTheScreenGoes() {
        val controller = start()
        val screen = controller.get()
        assertNull(screen.playbackThread)
        // Advancing the main looper by the 100 ms preparation delay completes preparation, which
        // creates playbackThread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val thread = screen.playbackThread!!
        idleUntil { screen.player!!.isPlaying }
        screen.findViewById<View>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
        // Finishing alone does not end playback; destroy() is what must stop the thread, which is
        // given 2 s to die.
        controller.destroy()
        thread.join(2000)
        assertFalse(thread.isAlive)
    }
}
