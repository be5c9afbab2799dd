/*
 * Plays the video at the path extra with a MediaPlayer bound to a SurfaceView. Preparation runs
 * asynchronously and ends in VideoPreparedListener, the surface attaches when it is created, and
 * onDestroy releases the player.
 */
package com.ralrobex.scanlibrary.img

import android.media.MediaPlayer
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import app.drawboard.BrushClickListener
import app.scan.VideoProgressThread
import app.scan.VideoPreparedListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** A local video (extra "path"), played once prepared. */
class VideoDetailsActivity : BaseActivity() {
    /**
     * Set to true just before the player is released; nothing in this class reads it.
     */
    var isReleased = false
    var playbackThread: VideoProgressThread? = null
    var player: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_details)
        findViewById<View>(R.id.back).setOnClickListener(BrushClickListener(this, 4))
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        mediaPlayer.setDataSource(intent.getStringExtra("path"))
        mediaPlayer.setOnPreparedListener(VideoPreparedListener(this))
        mediaPlayer.prepareAsync()
        findViewById<SurfaceView>(R.id.video_surface).holder.addCallback(object : SurfaceHolder.Callback {
            // The display is attached only once the surface exists, which may come before or after
            // preparation ends.
            override fun surfaceCreated(holder: SurfaceHolder) = mediaPlayer.setDisplay(holder)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
    }

    override fun onDestroy() {
        isReleased = true
        // release frees the player, but the player field still holds the released object.
        player?.release()
        super.onDestroy()
    }
}
