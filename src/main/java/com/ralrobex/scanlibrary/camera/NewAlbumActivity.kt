/*
 * A full-screen viewer for the images in the DCIM/Camera folder of public external storage, which
 * the user moves through with horizontal flings. ImageFileLister builds the path list in onCreate
 * and again in each onResume. currentIndex points into that list, and onCreate, onResume and the
 * fling handler all show photoPaths[currentIndex] in the same ImageView through Glide. Whenever
 * the folder has no images, a toast is shown and the activity finishes.
 */
package com.ralrobex.scanlibrary.camera

import android.os.Bundle
import android.os.Environment
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import base.BaseActivity
import com.bumptech.glide.Glide
import com.hbsll.linghuixiaoyuandi.R
import app.click2.ImageDeleteClickListener
import imaging.ImageFileLister
import java.io.File

class NewAlbumActivity : BaseActivity() {
    var gestureDetector: GestureDetector? = null
    var deleteButton: ImageButton? = null
    var imageView: ImageView? =null

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * This is the index in photoPaths of the photo on screen. The fling bounds and the clamp in
     * onResume keep it within 0..lastIndex.
     */
    var currentIndex = 0
    var photoPaths: List<String> = java.util.ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_album)
        // gestureListener is declared further down but is already set here, because property
        // initializers run in the constructor before onCreate.
        gestureDetector = GestureDetector(gestureListener)
        deleteButton = findViewById<ImageButton>(R.id.delete_btn)
        imageView = findViewById(R.id.imageView)
        deleteButton?.setOnClickListener(ImageDeleteClickListener(this, 1))
        photoPaths = ImageFileLister.listImages(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ).toString() + File.separator + "Camera"
        )
        if (photoPaths.isNotEmpty()){
            Glide.with(this).load(photoPaths.get(currentIndex)).into(imageView!!)
        }else{
            Toast.makeText(this,"没有照片了！", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * Re-listed on each resume so deletions are reflected; currentIndex is kept, not reset.
     * Past the end of a list that has shrunk meanwhile, it moves back to the last photo.
     */
    override fun onResume() {
        super.onResume()
        photoPaths = ImageFileLister.listImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path+ File.separator + "Camera")
        // For example, index 4 with three photos left becomes 2. With no photos left, lastIndex is
        // -1, so the index becomes 0 and the empty branch below finishes.
        if (currentIndex > photoPaths.lastIndex) currentIndex = maxOf(photoPaths.lastIndex, 0)
        if (photoPaths.isNotEmpty()){
            Glide.with(this).load(photoPaths.get(currentIndex)).into(imageView!!)
        } else {
            // None left to show or fling through: closes as at the start.
            Toast.makeText(this,"没有照片了！", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch this activity receives goes to the detector, and its result is returned as
        // whether the event was consumed.
        return gestureDetector!!.onTouchEvent(event!!)
    }

    val gestureListener: GestureDetector.OnGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A positive x means the finger moved left (the start x is greater than the end x),
            // which advances to the next photo. A fling without a start event is ignored and not
            // consumed.
            val x = (e1?.x ?: return false) - e2.x
            if (x > 0) {
                // At either end of the list the fling is consumed without any change, so the index
                // never leaves the list.
                if (currentIndex == photoPaths.size-1){
                    return true
                }
                currentIndex++
            } else if (x < 0) {
                if (currentIndex == 0) {
                    return true
                }
                currentIndex--
            }
            // A fling with no horizontal travel (x equal to 0) also reaches this line and reloads
            // the same photo.
            Glide.with(this@NewAlbumActivity).load(photoPaths.get(currentIndex)).into(imageView!!)

            return true
        }
    }

}
