package app.tools

import android.text.TextUtils
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.hbsll.linghuixiaoyuandi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import renderer.WatermarkRenderTask
import watermark.WatermarkConfig

/**
 * Rebuilds the whole preview on every progress change and reads all three bars, not only the one
 * that moved.
 */
class WatermarkSeekListener(private val activity: ToolsWaterMarkActivity) : DiscreteSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(seekBar: DiscreteSeekBar, progress: Int, fromUser: Boolean) {
        // Empty input shows the error and restores the unmarked source, and returns before
        // watermarkText or watermarkConfig change.
        if (TextUtils.isEmpty(activity.binding!!.textInput.text.toString())) {
            activity.binding!!.inputLayout.error = activity.getString(R.string.please_input_shuiying)
            activity.binding!!.inputLayout.isErrorEnabled = true
            activity.binding!!.previewImage.setImageBitmap(activity.sourceBitmap) // 水印置空
            return
        }

        // If no spacing button matches, watermarkText keeps its last value. b2 and b3 append one
        // or two newlines.
        if (activity.binding!!.styleGroup.checkedButtonId == R.id.b1) {
            activity.text = activity.binding!!.textInput.text.toString()
        } else if (activity.binding!!.styleGroup.checkedButtonId == R.id.b2) {
            activity.text = "${activity.binding!!.textInput.text}\n"
        } else if (activity.binding!!.styleGroup.checkedButtonId == R.id.b3) {
            activity.text = "${activity.binding!!.textInput.text}\n\n"
        }

        val item = WatermarkConfig(activity.text).apply {
            rotation = activity.binding!!.rotationSeekBar.getProgress()
            size = activity.binding!!.sizeSeekBar.getProgress()
            style.alpha = activity.binding!!.opacitySeekBar.getProgress().toDouble()
            color = activity.color
        }

        activity.config = item
        // Rendered on this callback, and its markBitmap replaces the preview directly.
        val mRenderTask = WatermarkRenderTask(
            activity,
            activity.sourceBitmap,
            null,
            ArrayList(),
            activity.config!!,
            ArrayList(),
            true
        )
        activity.binding!!.previewImage.setImageBitmap(mRenderTask.result)
    }

    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
}
