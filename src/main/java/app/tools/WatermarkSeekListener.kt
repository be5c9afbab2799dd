/*
 * Rebuilds the watermark preview of ToolsWaterMarkActivity each time a seek bar moves. The
 * progress argument is ignored. Text, spacing, size, alpha and color are all read back from the
 * bindings and stored in the activity's watermarkText and watermarkConfig. They are then rendered
 * over sourceBitmap into the preview image.
 */
package app.tools

import android.text.TextUtils
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.hbsll.linghuixiaoyuandi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import render.WatermarkRenderTask
import watermark.WatermarkConfig

class WatermarkSeekListener(private val activity: ToolsWaterMarkActivity) : DiscreteSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(seekBar: DiscreteSeekBar, progress: Int, fromUser: Boolean) {
        // Empty input ends the call with an error on the input layout; watermarkText and
        // watermarkConfig keep their earlier values.
        if (TextUtils.isEmpty(activity.binding!!.watermarkInput.text.toString())) {
            activity.binding!!.watermarkInputLayout.error = activity.getString(R.string.please_input_shuiying)
            activity.binding!!.watermarkInputLayout.isErrorEnabled = true
            activity.binding!!.previewImage.setImageBitmap(activity.sourceBitmap) // 水印置空
            return
        }

        // Spacing is made with trailing newlines: b1 uses the input as typed, b2 adds one newline
        // and b3 adds two; with none checked, the previous watermarkText is reused.
        if (activity.binding!!.spacingGroup.checkedButtonId == R.id.b1) {
            activity.watermarkText = activity.binding!!.watermarkInput.text.toString()
        } else if (activity.binding!!.spacingGroup.checkedButtonId == R.id.b2) {
            activity.watermarkText = "${activity.binding!!.watermarkInput.text}\n"
        } else if (activity.binding!!.spacingGroup.checkedButtonId == R.id.b3) {
            activity.watermarkText = "${activity.binding!!.watermarkInput.text}\n\n"
        }

        val item = WatermarkConfig(activity.watermarkText).apply {
            degree = activity.watermarkDegree
            textSize = activity.binding!!.sizeSeekBar.getProgress()
            // alpha is stored as a Double taken straight from the bar's progress, with no scaling
            // here.
            textStyle.alpha = activity.binding!!.alphaSeekBar.getProgress().toDouble()
            textColor = activity.binding!!.colorSeekBar.getProgress()
        }

        activity.watermarkConfig = item
        val mRenderTask = WatermarkRenderTask(
            activity,
            activity.sourceBitmap,
            null,
            ArrayList(),
            activity.watermarkConfig!!,
            ArrayList(),
            true
        )
        activity.binding!!.previewImage.setImageBitmap(mRenderTask.markBitmap)
    }

    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
}
