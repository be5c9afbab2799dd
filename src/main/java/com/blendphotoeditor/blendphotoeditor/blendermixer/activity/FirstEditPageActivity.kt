/*
 * Runs the first step of the blend editor and keeps its photo in the companion's foregroundBitmap,
 * so the photo outlives the page and the second step can read it. The string in selectedTab
 * decides which panel replaceWidgetState shows. The crop result arrives in onActivityResult
 * through the shared croppedBitmap rather than through the intent.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.ui.listeners.BackgroundTabListener
import app.ui.listeners.BlendTabListener
import app.ui.listeners.FirstEditBackListener
import app.ui.listeners.StoragePermissionListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** Step 1 of the blend editor: the photo (storage permission, picker, crop page) and the background and blend tabs. */
class FirstEditPageActivity : BaseActivity() {
    /**
     * Compared as a string, and any value other than "0" or "1" hides both panels. The page starts
     * on the background panel.
     */
    @JvmField var selectedTab = "0"
    lateinit var backgroundButton: ImageView
    lateinit var photoButton: ImageView
    lateinit var blendButton: ImageView
    private lateinit var photo: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Publishes the live page through the companion before any listener can fire.
        instance = this
        setContentView(R.layout.activity_first_edit_page)
        backgroundButton = findViewById(R.id.backgroundButton)
        photoButton = findViewById(R.id.photoButton)
        blendButton = findViewById(R.id.blendButton)
        photo = findViewById(R.id.foregroundImage)
        findViewById<View>(R.id.firstBack).setOnClickListener(FirstEditBackListener(this))
        backgroundButton.setOnClickListener(BackgroundTabListener(this))
        photoButton.setOnClickListener(StoragePermissionListener(this))
        blendButton.setOnClickListener(BlendTabListener(this))
        findViewById<View>(R.id.firstNext).setOnClickListener {
            // Next does nothing until a photo exists, so the second page never opens without
            // foregroundBitmap.
            if (foregroundBitmap != null) startActivity(Intent(this, SecondEditPageActivity::class.java))
        }
        // Shows an earlier photo again when the page is created anew, because the bitmap lives in
        // the companion and not in the page.
        foregroundBitmap?.let { photo.setImageBitmap(it) }
        replaceWidgetState()
    }

    /** Shows the panel of [selectedTab]: "0" background, "1" blend. */
    fun replaceWidgetState() {
        findViewById<View>(R.id.backgroundPanel).visibility = if (selectedTab == "0") View.VISIBLE else View.GONE
        findViewById<View>(R.id.blendPanel).visibility = if (selectedTab == "1") View.VISIBLE else View.GONE
    }

    /** The crop page's OK: its crop becomes the photo that the second page edits. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 7 with RESULT_OK and a set croppedBitmap replaces the photo. A
        // cancelled crop keeps the previous one.
        if (requestCode == CROP_REQUEST && resultCode == RESULT_OK && croppedBitmap != null) {
            foregroundBitmap = croppedBitmap
            photo.setImageBitmap(foregroundBitmap)
        }
    }

    companion object {
        const val CROP_REQUEST = 7
        @JvmField var croppedBitmap: Bitmap? = null
        @JvmField var foregroundBitmap: Bitmap? = null
        @JvmField var instance: FirstEditPageActivity? = null
    }
}
