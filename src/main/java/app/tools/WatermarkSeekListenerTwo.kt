/*
 * Runs the same steps as WatermarkSeekListener on any progress change of a bar. It reads the input
 * text, the spacing buttons and the size, alpha and color bars, and writes watermarkText and
 * watermarkConfig on the activity. It then shows a fresh render of sourceBitmap in previewImage.
 * The progress argument itself is never used.
 */
package app.tools

import android.text.TextUtils
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.hbsll.linghuixiaoyuandi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import render.WatermarkRenderTask
import watermark.WatermarkConfig

class WatermarkSeekListenerTwo(private val activity: ToolsWaterMarkActivity) : DiscreteSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(seekBar: DiscreteSeekBar, progress: Int, fromUser: Boolean) {
        // Nothing is rendered while the input is empty; the stored text and config stay as they
        // were.
        if (TextUtils.isEmpty(activity.binding!!.watermarkInput.text.toString())) {
            activity.binding!!.watermarkInputLayout.error = activity.getString(R.string.please_input_shuiying)
            activity.binding!!.watermarkInputLayout.isErrorEnabled = true
            activity.binding!!.previewImage.setImageBitmap(activity.sourceBitmap) // 水印置空
            return
        }
        // For input abc: b1 keeps abc, b2 appends one newline and b3 appends two; if no spacing
        // button is checked, watermarkText keeps its last value.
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
        // markBitmap is read right after the task is built, with nothing run in between.
        activity.binding!!.previewImage.setImageBitmap(mRenderTask.markBitmap)
    }

    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
}
