package com.ralrobex.pic_toolslibrary

import android.graphics.Bitmap
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import base.BaseActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import watermark.WatermarkConfig

/**
 * Placeholder for issue 10 (the text watermark screen): only the type WaterMarkClickListener kind 1
 * names and the members app.tools.WatermarkCallbacks and listeners.WaterMarkFeedbackClickListener
 * use (they compile for the spyglass, issue 8). Issue 10 writes the screen.
 */
class ToolsWaterMarkActivity : BaseActivity() {
    class Binding(
        val previewImage: ImageView, val textInput: EditText, val inputLayout: TextInputLayout,
        val styleGroup: MaterialButtonToggleGroup, val sizeSeekBar: DiscreteSeekBar, val opacitySeekBar: DiscreteSeekBar,
        val rotationSeekBar: DiscreteSeekBar, val colorCard: CardView,
    )

    var binding: Binding? = null
    lateinit var sourceBitmap: Bitmap
    var text = ""
    var color = 0
    var config: WatermarkConfig? = null
}
