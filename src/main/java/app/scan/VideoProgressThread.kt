/*
 * Starts playing the activity's player on a background thread, then polls its position every 500
 * ms. Each poll posts the percentage to the progress bar on the UI thread. The loop stops once the
 * activity reports `isReleased` or playback stops.
 */
package app.scan

import android.widget.ProgressBar
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.scanlibrary.img.VideoDetailsActivity

/** Plays the prepared video and keeps the progress bar in step until it ends or the screen goes. */
class VideoProgressThread(private val activity: VideoDetailsActivity) : Thread() {
    override fun run() {
        // With no player, the thread ends at once.
        val player = activity.player ?: return
        try {
            player.start()
            val bar = activity.findViewById<ProgressBar>(R.id.video_progress)
            while (!activity.isReleased && player.isPlaying) {
                // Gives a percentage: a position of 30000 ms in a 120000 ms video shows 25. A
                // duration of 0 or less shows 0, which avoids dividing by zero.
                val percent = if (player.duration > 0) player.currentPosition * 100 / player.duration else 0
                activity.runOnUiThread { bar.progress = percent }
                // An interrupt during `sleep` throws `InterruptedException`, which ends the thread
                // through the catch below.
                sleep(500)
            }
        } catch (e: IllegalStateException) {
            // The player was released while the video played.
        } catch (e: InterruptedException) {
        }
    }
}
