package app.tools

import android.content.DialogInterface
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageAnalysis
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.hbsll.linghuixiaoyuandi.R
import watermark.WatermarkConfig
import watermark.WatermarkItem
import com.flask.colorpicker.builder.ColorPickerClickListener
import renderer.WatermarkRenderTask
import base.BaseActivity
import java.util.ArrayList

/**
 * Color-picker callback for a ToolsWaterMarkActivity and image-analysis
 * callback for a SpyglassToolsActivity, depending on the owner passed in.
 */
class WatermarkCallbacks(
    owner: BaseActivity,
) : ColorPickerClickListener, ImageAnalysis.Analyzer {

    /**
     * Kept as Any. Each callback casts it to the activity type it serves, so calling one with the
     * other owner type throws ClassCastException.
     */
    val owner: Any = owner

    /**
     * The color is stored and the swatch updated before the empty-text check, so the pick is kept
     * even when no preview is rendered.
     */
    override fun onClick(dialog: DialogInterface?, color: Int, colors: Array<Int>?) {
        val activity = owner as ToolsWaterMarkActivity
        activity.color = color
        val binding = activity.binding!!
        binding.colorCard.setCardBackgroundColor(color)

        if (TextUtils.isEmpty(binding.textInput.getText().toString())) {
            binding.inputLayout.setError(activity.getString(R.string.please_input_shuiying))
            binding.inputLayout.setErrorEnabled(true)
            binding.previewImage.setImageBitmap(activity.sourceBitmap)
            return
        }

        // An unlisted checked id leaves activity.text as it was.
        when (binding.styleGroup.getCheckedButtonId()) {
            R.id.b1 ->
                activity.text = binding.textInput.getText().toString()
            R.id.b2 ->
                activity.text = binding.textInput.getText().toString() + "\n"
            R.id.b3 ->
                activity.text = binding.textInput.getText().toString() + "\n\n"
        }

        // Uses the color just picked, together with the current slider positions.
        val config = WatermarkConfig(activity.text).apply {
            this.color = activity.color
            size = binding.sizeSeekBar.progress
            style.alpha = binding.opacitySeekBar.progress.toDouble()
            rotation = binding.rotationSeekBar.progress
        }
        activity.config = config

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

    override fun analyze(image: ImageProxy) {
        val activity = owner as SpyglassToolsActivity
        // Frames are dropped until analysisEnabled is set.
        if (!activity.analysisEnabled) {
            // 丢弃的帧也要关闭，CameraX 才会继续送来下一帧
            image.close()
            return
        }

        // Allocated only once and sized from the first frame, so later frames are assumed to keep
        // that size. At 4 bytes per pixel, 640x480 takes 1,228,800 bytes. frameRotation is also set
        // only here.
        if (activity.bitmapBuffer == null) {
            activity.frameRotation = image.imageInfo.rotationDegrees
            Log.d("\u6d4b\u8bd5", "\u65b9\u5411\uff1a${activity.frameRotation}")
            activity.bitmapBuffer = Bitmap.createBitmap(
                image.width,
                image.height,
                Bitmap.Config.ARGB_8888,
            )
        }

        // use closes the ImageProxy after conversion; CameraX delivers no further frames until it
        // is closed.
        image.use {
            activity.albumHelper.convert(it.image!!, activity.bitmapBuffer!!)
        }

        // Fixed pixel margins and size are written into the existing layout params of the overlay.
        val overlay = activity.findViewById<View>(R.id.box_prediction)
        val params = overlay.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 20
        params.leftMargin = 30
        params.width = 400
        params.height = 500
        // Set back on the view so the overlay is laid out again at the new place.
        overlay.layoutParams = params
    }
}
