/*
 * Shows the first step's foregroundBitmap and puts text and sticker bitmaps over it as StickerView
 * children of editContainer. The text and sticker pages report back through onActivityResult: text
 * through the companion's textBitmap, stickers through a drawable id extra. Every new layer goes
 * through select, which keeps exactly one layer framed in editSession. The saturation slider only
 * tints the displayed image, while colour and replaceWidgetState switch the tabs and panels on
 * string keys.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AdjustTabListener
import app.ui.listeners.EditModeOffListener
import app.ui.listeners.FilterTabListener
import app.ui.listeners.NoOpListener
import app.ui.listeners.OpenStickerListener
import app.ui.listeners.OpenTextEditorListener
import app.ui.listeners.SaveImageListener
import app.ui.listeners.SecondEditBackListener
import base.BaseActivity
import com.blendphotoeditor.blendphotoeditor.blendermixer.filter.ImageFilters
import com.blendphotoeditor.blendphotoeditor.blendermixer.view.StickerView
import com.hbsll.linghuixiaoyuandi.R

/** Step 2 of the blend editor: adjust, filters, text and stickers over the photo, then save. */
class SecondEditPageActivity : BaseActivity() {
    /**
     * The layer that is currently framed; null until the first layer is added.
     */
    @JvmField var editSession: StickerView? = null
    lateinit var editContainer: FrameLayout
    lateinit var mainImage: ImageView
    lateinit var progressDialog: Dialog
    /**
     * Width of the display in pixels, read once in onCreate.
     */
    @JvmField var screenWidth = 0
    @JvmField val styleList = ArrayList<Bitmap>()
    lateinit var styleRecycler: RecyclerView
    @JvmField val imageFilters = ImageFilters()
    @JvmField var MultiColorHSV = "0"
    /**
     * Request codes matched in onActivityResult: 1 for text, 2 for stickers.
     */
    @JvmField val textRequestCode = 1
    @JvmField val stickerRequestCode = 2
    private lateinit var adjustTab: TextView
    private lateinit var filterTab: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        setContentView(R.layout.activity_second_edit_page)
        screenWidth = resources.displayMetrics.widthPixels
        editContainer = findViewById(R.id.editContainer)
        mainImage = findViewById(R.id.mainImage)
        // A null foregroundBitmap leaves the image empty. The first page's Next only opens this
        // page once that bitmap is set.
        mainImage.setImageBitmap(FirstEditPageActivity.foregroundBitmap)
        styleRecycler = findViewById(R.id.styleRecycler)
        adjustTab = findViewById(R.id.adjustTab)
        filterTab = findViewById(R.id.filterTab)
        // Built here with its message, but this page never shows it.
        progressDialog = ProgressDialog(this).apply { setMessage("正在保存…") }
        findViewById<View>(R.id.secondBack).setOnClickListener(SecondEditBackListener(this))
        adjustTab.setOnClickListener(AdjustTabListener(this))
        filterTab.setOnClickListener(FilterTabListener(this))
        findViewById<View>(R.id.textButton).setOnClickListener(OpenTextEditorListener(this))
        findViewById<View>(R.id.stickerButton).setOnClickListener(OpenStickerListener(this))
        findViewById<View>(R.id.saveButton).setOnClickListener(SaveImageListener(this))
        // A tap on the photo goes to EditModeOffListener. Taps on a layer never get here, because
        // StickerView consumes them.
        mainImage.setOnClickListener(EditModeOffListener(this))
        // Giving the panels a listener makes them clickable, so taps on their empty area are
        // consumed and don't reach the views beneath.
        findViewById<View>(R.id.panels).setOnClickListener(NoOpListener(this))
        findViewById<SeekBar>(R.id.hsvSeek).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                // Changes only the view's colour filter, so the bitmap itself stays the same.
                // Progress 0 gives grey, 100 the original colours and 150 a saturation of 1.5.
                mainImage.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(progress / 100f) })
            }
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        // Starts with both panels hidden, since "0" matches neither panel.
        resetPanels()
    }

    /** Marks the active tab: "0" adjust (HSV), "1" filters (many colours). */
    fun colour(mode: String) {
        // Any mode other than "0" or "1" greys both tabs.
        adjustTab.setTextColor(if (mode == "0") ACTIVE else Color.DKGRAY)
        filterTab.setTextColor(if (mode == "1") ACTIVE else Color.DKGRAY)
    }

    /** Shows the panel of [state]: "1" adjust, "2" filters; "3" (text) and "4" (stickers) have none. */
    fun replaceWidgetState(state: String) {
        findViewById<View>(R.id.adjustPanel).visibility = if (state == "1") View.VISIBLE else View.GONE
        findViewById<View>(R.id.filterPanel).visibility = if (state == "2") View.VISIBLE else View.GONE
    }

    fun resetPanels() = replaceWidgetState("0")

    /** The text page's text or the sticker page's sticker becomes a new layer, in edit. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        val layer = when (requestCode) {
            textRequestCode -> textBitmap
            // The sticker page returns a drawable id. data must be present here, and a missing
            // extra reads as 0.
            stickerRequestCode -> BitmapFactory.decodeResource(resources, data!!.getIntExtra("sticker", 0))
            else -> null
        } ?: return
        // The layer's callback calls select on touch down, so tapping a layer moves the frame to
        // it.
        val view = StickerView(this, layer) { select(it) }
        // Each layer is sized to its content and centred in editContainer. Later layers are added
        // after earlier ones, so they draw on top.
        editContainer.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        select(view)
    }

    private fun select(view: StickerView) {
        // Unframes the previous layer before framing the new one, so at most one layer shows the
        // frame. Selecting the same layer again keeps it framed.
        editSession?.setInEdit(false)
        editSession = view
        view.setInEdit(true)
    }

    companion object {
        private const val ACTIVE = 0xFF1E88E5.toInt()
        @JvmField var finalBitmap: Bitmap? = null
        /**
         * Carries the text layer in from the text page and is read in onActivityResult.
         */
        @JvmField var textBitmap: Bitmap? = null
        @JvmField var instance: SecondEditPageActivity? = null
    }
}
