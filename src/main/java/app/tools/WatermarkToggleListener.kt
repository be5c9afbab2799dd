/*
 * Re-renders the watermark preview whenever a button in the style toggle group changes state. It
 * follows the same steps as the slider and text listeners. It checks the input is not empty,
 * appends newlines for the checked style, and builds a WatermarkConfig from color and the three
 * sliders. It then renders that config over sourceBitmap into the preview.
 */
package app.tools

import android.text.TextUtils
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.hbsll.linghuixiaoyuandi.R
import watermark.WatermarkConfig
import watermark.WatermarkItem
import renderer.WatermarkRenderTask
import java.util.ArrayList

/**
 * Rebuilds the watermark text from the input and the checked toggle button
 * and re-renders the preview bitmap whenever the toggle group changes.
 */
class WatermarkToggleListener(
    val activity: ToolsWaterMarkActivity,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean,
    ) {
        // Both check and uncheck events run this body; the style is taken from getCheckedButtonId
        // at that moment, not from checkedId or isChecked.
        val binding = activity.binding!!
        // An empty field shows the error and resets the preview to sourceBitmap without touching
        // text or config.
        if (TextUtils.isEmpty(binding.textInput?.text.toString())) {
            binding.inputLayout.setError(activity.getString(R.string.please_input_shuiying))
            binding.inputLayout?.isErrorEnabled = true
            binding.previewImage?.setImageBitmap(activity.sourceBitmap)
            return
        }

        when {
            // b1 keeps the text as typed, b2 adds one newline, and b3 adds two. With no button
            // checked, no branch matches and the old text is kept.
            binding.styleGroup.getCheckedButtonId() == R.id.b1 ->
                activity.text = binding.textInput.text.toString()
            binding.styleGroup.getCheckedButtonId() == R.id.b2 ->
                activity.text = binding.textInput?.text.toString() + "\n"
            binding.styleGroup.getCheckedButtonId() == R.id.b3 ->
                activity.text = binding.textInput?.text.toString() + "\n\n"
        }

        val config = WatermarkConfig(activity.text).apply {
            color = activity.color
            size = binding.sizeSeekBar.progress
            style.alpha = binding.opacitySeekBar.progress.toDouble()
            rotation = binding.rotationSeekBar.progress
        }
        activity.config = config

        // The config was stored first, so activity.config matches the preview shown after this
        // render.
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
}
