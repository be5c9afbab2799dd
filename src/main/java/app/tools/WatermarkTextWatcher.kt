/*
 * Keeps the watermark preview in step with the text field. Each edit rebuilds activity.text from
 * the input and the checked style button, then builds a WatermarkConfig from the three sliders,
 * stores it on the activity and renders it over sourceBitmap. beforeTextChanged clears the error
 * flag, and onTextChanged sets it again only if the field ends up empty.
 */
package app.tools

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.hbsll.linghuixiaoyuandi.R
import watermark.WatermarkConfig
import watermark.WatermarkItem
import renderer.WatermarkRenderTask
import java.util.ArrayList

/**
 * Updates the preview bitmap while the user edits the watermark text.
 */
class WatermarkTextWatcher(
    val activity: ToolsWaterMarkActivity,
) : TextWatcher {

    /**
     * Hides any error left from an earlier empty field as soon as an edit starts.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val binding = activity.binding!!
        binding.inputLayout.isErrorEnabled = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val binding = activity.binding!!
        // Deleting the last character lands here, restoring the unmarked sourceBitmap in the
        // preview.
        if (TextUtils.isEmpty(binding.textInput.getText().toString())) {
            binding.inputLayout.setError(activity.getString(R.string.please_input_shuiying))
            binding.inputLayout.setErrorEnabled(true)
            binding.previewImage.setImageBitmap(activity.sourceBitmap)
            return
        }

        when {
            // The newline suffix is set by the style: b1 adds none, b2 one, b3 two. If nothing is
            // checked, the previous text stays.
            binding.styleGroup.getCheckedButtonId() == R.id.b1 ->
                activity.text = binding.textInput.getText().toString()
            binding.styleGroup.getCheckedButtonId() == R.id.b2 ->
                activity.text = binding.textInput.getText().toString() + "\n"
            binding.styleGroup.getCheckedButtonId() == R.id.b3 ->
                activity.text = binding.textInput.getText().toString() + "\n\n"
        }

        val config = WatermarkConfig(activity.text).apply {
            color = activity.color
            size = binding.sizeSeekBar.progress
            style.alpha = binding.opacitySeekBar.progress.toDouble()
            rotation = binding.rotationSeekBar.progress
        }
        activity.config = config

        // The render runs inside the text callback, so every keystroke pays for a full render of
        // sourceBitmap.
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
     * Nothing is left to do here, because the preview is already updated in onTextChanged.
     */
    override fun afterTextChanged(s: Editable?) {}
}
