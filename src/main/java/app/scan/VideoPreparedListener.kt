/*
 * When the media player is prepared, starts a new progress thread for the video screen unless the
 * activity is already released.
 */
package app.scan

import android.media.MediaPlayer
import com.ralrobex.scanlibrary.img.VideoDetailsActivity

class VideoPreparedListener(private val activity: VideoDetailsActivity) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        if (!activity.isReleased) {
            activity.playbackThread = VideoProgressThread(activity)
            activity.playbackThread!!.start()
        }
    }
}
