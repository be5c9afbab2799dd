/*
 * Builds the watermark screen and wires every control to a listener holding this activity: the
 * text watcher, the spacing toggle group, the three seek bars and the colour card. sourceBitmap,
 * text, color and config are public state that those listeners share with the save step. Saving
 * calls ImageSaver.prepare on the main thread, then runs SaveImageTask on a new thread.
 */
package com.ralrobex.pic_toolslibrary

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.tools.SaveImageTask
import app.tools.WatermarkSeekBarListener
import app.tools.WatermarkTextWatcher
import app.tools.WatermarkToggleListener
import base.BaseActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.hbsll.linghuixiaoyuandi.R
import helper.ImageSaver
import listeners.SpyglassClickListener
import listeners.WaterMarkClickListener
import listeners.WaterMarkFeedbackClickListener
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import watermark.WatermarkConfig

/**
 * Text watermark: the text, its spacing (b1/b2/b3), size, opacity, rotation and colour redraw a
 * tiled watermark over the picked image in the preview; save writes the preview as a PNG.
 */
class ToolsWaterMarkActivity : BaseActivity() {
    class Binding(
        val previewImage: ImageView,
        val textInput: EditText,
        val inputLayout: TextInputLayout,
        val styleGroup: MaterialButtonToggleGroup,
        val sizeSeekBar: DiscreteSeekBar,
        val opacitySeekBar: DiscreteSeekBar,
        val rotationSeekBar: DiscreteSeekBar,
        val colorCard: CardView,
    )

    /**
     * Null until onCreate binds the views, and every listener is attached only after it is stored.
     */
    var binding: Binding? = null

    /** The image under the watermark: a plain grey sheet until one is picked. */
    var sourceBitmap: Bitmap = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFFE0E0E0.toInt()) }
    var text = ""
    /**
     * Starts red, which is the colour painted on colorCard at creation.
     */
    var color = Color.RED
    var config: WatermarkConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tools_water_mark)
        // Built in a local val first, so the wiring below uses a non-null binding instead of the
        // nullable property.
        val binding = Binding(
            findViewById(R.id.water_preview), findViewById(R.id.water_input), findViewById(R.id.water_input_layout),
            findViewById(R.id.water_style), findViewById(R.id.water_size), findViewById(R.id.water_opacity),
            findViewById(R.id.water_rotation), findViewById(R.id.water_color),
        )
        this.binding = binding
        // The preview starts with the 720×480 grey sheet, so something is shown before any pick.
        binding.previewImage.setImageBitmap(sourceBitmap)
        binding.colorCard.setCardBackgroundColor(color)
        binding.textInput.addTextChangedListener(WatermarkTextWatcher(this))
        binding.styleGroup.addOnButtonCheckedListener(WatermarkToggleListener(this))
        // Each of the three bars gets its own WatermarkSeekBarListener instance, and all of them
        // hold the same activity.
        binding.sizeSeekBar.setOnProgressChangeListener(WatermarkSeekBarListener(this))
        binding.opacitySeekBar.setOnProgressChangeListener(WatermarkSeekBarListener(this))
        binding.rotationSeekBar.setOnProgressChangeListener(WatermarkSeekBarListener(this))
        binding.colorCard.setOnClickListener(WaterMarkFeedbackClickListener(this, 1))
        findViewById<View>(R.id.water_pick).setOnClickListener(WaterMarkClickListener(this, 1))
        findViewById<View>(R.id.water_back).setOnClickListener(SpyglassClickListener(this, 1))
        findViewById<View>(R.id.water_save).setOnClickListener {
            // prepare runs before the thread starts, so whatever it sets up is in place when
            // SaveImageTask runs, while the save itself stays off the main thread.
            ImageSaver.prepare(this)
            Thread(SaveImageTask(this, 0)).start()
        }
    }
}
