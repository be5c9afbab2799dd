/*
 * Re-renders the watermark preview each time any slider moves. It rebuilds activity.text from the
 * input field and the checked style button. It then builds a WatermarkConfig from all three slider
 * positions and renders it over sourceBitmap. Because it reads progress from the binding rather
 * than from value, the same listener gives the same result whichever slider fired.
 */
package app.tools

import android.text.TextUtils
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.hbsll.linghuixiaoyuandi.R
import watermark.WatermarkConfig
import watermark.WatermarkItem
import renderer.WatermarkRenderTask
import java.util.ArrayList
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/**
 * Re-renders the preview bitmap when the user adjusts any of the watermark
 * sliders.
 */
class WatermarkSeekBarListener(
    val activity: ToolsWaterMarkActivity,
) : DiscreteSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
        val binding = activity.binding!!
        // An empty field shows the error and puts back the unmarked sourceBitmap, leaving text and
        // config as they were.
        if (TextUtils.isEmpty(binding.textInput.text.toString())) {
            binding.inputLayout.setError(activity.getString(R.string.please_input_shuiying))
            binding.inputLayout.isErrorEnabled = true
            binding.previewImage.setImageBitmap(activity.sourceBitmap)
            return
        }

        when {
            // The style decides the trailing newlines: none for b1, one for b2, two for b3, so
            // "abc" with b2 becomes "abc\n". With no button checked, activity.text keeps its
            // earlier value.
            binding.styleGroup.getCheckedButtonId() == R.id.b1 ->
                activity.text = binding.textInput.text.toString()
            binding.styleGroup.getCheckedButtonId() == R.id.b2 ->
                activity.text = binding.textInput.text.toString() + "\n"
            binding.styleGroup.getCheckedButtonId() == R.id.b3 ->
                activity.text = binding.textInput.text.toString() + "\n\n"
        }

        val config = WatermarkConfig(activity.text).apply {
            color = activity.color
            size = binding.sizeSeekBar.progress
            // style.alpha takes a Double, so the integer progress is widened, e.g. 80 becomes
            // 80.0.
            style.alpha = binding.opacitySeekBar.progress.toDouble()
            rotation = binding.rotationSeekBar.progress
        }
        activity.config = config

        // The result is read straight after construction, so this callback waits for the render,
        // which uses empty item and config lists.
        val rendered = WatermarkRenderTask(
            activity,
            activity.sourceBitmap,
            null,
            ArrayList<WatermarkItem>(),
            activity.config!!,
            ArrayList<WatermarkConfig>(),
            true,
        )
        binding.previewImage.setImageBitmap(rendered.result)
    }

    /**
     * Nothing to do here, because each progress step already re-renders.
     */
    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
}
