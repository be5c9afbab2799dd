/*
 * Shows the notes main screen. onCreate inflates the data-binding layout, shows its root and gives
 * each of the five buttons its own click listener, each built from this activity and an integer.
 */
package com.example.tallynotes.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.hbsll.linghuixiaoyuandi.R
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityNotesMainBinding
import app.drawboard.CameraClickListener
import app.drawboard.MainMenuClickListener
import app.drawboard.NavClickListener
import app.drawboard.PictureClickListener
import app.drawboard.TraceDrawingClickListener

class NotesMainActivity:AppCompatActivity() {
    /**
     * binding stays null until onCreate assigns it, so the !! reads below work only after that
     * assignment.
     */
    @JvmField
    var binding: ActivityNotesMainBinding?=null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and is not attached here. It appears on screen
        // only through the setContentView call that follows.
        binding = DataBindingUtil.inflate<ActivityNotesMainBinding>(layoutInflater, R.layout.activity_notes_main, null, false)
        setContentView(binding!!.root)

        binding!!.pictureBtn.setOnClickListener(PictureClickListener(this, 4))
        binding!!.mainMenuBtn.setOnClickListener(MainMenuClickListener(this, 5))
        binding!!.toolBtn.setOnClickListener(TraceDrawingClickListener(this, 4))
        binding!!.navBtn.setOnClickListener(NavClickListener(this, 2))
        binding!!.cameraBtn.setOnClickListener(CameraClickListener(this, 2))
    }
}
