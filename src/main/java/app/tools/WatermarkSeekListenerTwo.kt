package app.tools

import android.text.TextUtils
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.hbsll.linghuixiaoyuandi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import renderer.WatermarkRenderTask
import watermark.WatermarkConfig

/**
 * Same handling as WatermarkSeekListener: each change of any bar rebuilds the config from all
 * three bars and renders again.
 */
class WatermarkSeekListenerTwo(private val activity: ToolsWaterMarkActivity) : DiscreteSeekBar.OnProgressChangeListener {

    override fun onProgressChanged(seekBar: DiscreteSeekBar, progress: Int, fromUser: Boolean) {
        // With empty text the preview falls back to sourceBitmap, and the stored text and config
        // stay as they were.
        if (TextUtils.isEmpty(activity.binding!!.textInput.text.toString())) {
            activity.binding!!.inputLayout.error = activity.getString(R.string.please_input_shuiying)
            activity.binding!!.inputLayout.isErrorEnabled = true
            activity.binding!!.previewImage.setImageBitmap(activity.sourceBitmap) // 水印置空
            return
        }
        // The checked spacing button picks zero, one or two trailing newlines. If none of b1 to b3
        // is checked, the previous text is reused.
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
        // Each progress event builds a new render task; only its markBitmap is kept.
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
