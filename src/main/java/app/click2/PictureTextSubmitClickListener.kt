/*
 * Selector 1 checks the picture-text screen in order, text first and then image. Only when both
 * are present does it start the activity's PictureTextThread with the source uri, font size,
 * output file, colour, entered text and slider value. Selectors 2 and above just close the
 * magnifier camera or the feedback screen, and 0 passes the click to a wrapped listener.
 */
package app.click2

import android.text.TextUtils
import android.view.View
import com.ralrobex.pic_toolslibrary.PictureTextActivity
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.valbelix.setting.FeedBackSettingActivity
import com.hbsll.linghuixiaoyuandi.R
import helper.ImageSaver
import com.tapadoo.alerter.Alerter

/**
 * PictureTextSubmitClickListener：生成/关闭入口。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=PictureTextActivity`，点击生成结果图
 * - selector=2：`target=NewCameraMagnifygActivity`，点击关闭放大镜相机
 * - 其他：`target=FeedBackSettingActivity`，点击关闭页面
 */
class PictureTextSubmitClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as PictureTextActivity
                // Empty text is reported on the input field itself. Because of this order, a
                // missing image is not mentioned until some text has been entered.
                if (TextUtils.isEmpty(activity.binding.textInput.text)) {
                    // 显示Material Design错误提示
                    activity.binding.textInputLayout.error = activity.getString(R.string.请输入文字内容)
                    activity.binding.textInputLayout.isErrorEnabled = true
                } else if (activity.selectedImage == null) {
                    // 提示先选择图片
                    val alert = Alerter.create(activity)
                    alert.setTitle(R.string.温馨提示)
                    alert.setText(R.string.请先选择图片)
                    alert.setBackgroundColorInt(activity.resources.getColor(R.color.error))
                    alert.show()
                } else {
                    // 生成结果图
                    ImageSaver.prepare(activity)
                    // The output file is created on the click thread, after prepare, so the worker
                    // receives a fixed destination before it starts.
                    val outputFile = activity.createOutputFile()
                    val thread = activity.PictureTextThread(
                        activity.sourceImageUri,
                        activity.fontSize,
                        outputFile,
                        activity.textColor,
                        activity.binding.textInput.text.toString(),
                        activity.binding.sizeSlider.progress
                    )
                    // start() runs the rendering off the main thread, and this click returns at
                    // once.
                    thread.start()
                }
            }
            2 -> (target as NewCameraMagnifygActivity).finish()
            else -> (target as FeedBackSettingActivity).finish()
        }
    }
}
