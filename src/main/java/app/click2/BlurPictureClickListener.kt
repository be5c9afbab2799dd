/*
 * Handles the blur screen's start button. With no image picked it shows an error-coloured Alerter.
 * Otherwise it prepares the image saver and runs MosaicWorker on a new thread, which keeps the
 * processing off the main thread. Selector 0 only passes the click to a wrapped listener.
 */
package app.click2

import android.view.View
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import com.hbsll.linghuixiaoyuandi.R
import helper.ImageSaver
import app.tools.MosaicWorker
import com.tapadoo.alerter.Alerter

/**
 * BlurPictureClickListener：未选图提示 + 开始虚化处理。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - 其他：`target=ToolsPictureBlurActivity`，未选图时提示，否则在后台线程处理图片
 */
class BlurPictureClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            else -> {
                val activity = target as ToolsPictureBlurActivity
                // imageUri is the only check made, so a click never reaches the worker while it is
                // null.
                if (activity.imageUri == null) {
                    val alert = Alerter.create(activity)
                    alert.setTitle(R.string.温馨提示)
                    alert.setText(R.string.请先选择图片)
                    alert.setBackgroundColorInt(activity.resources.getColor(R.color.error))
                    alert.show()
                } else {
                    // prepare returns before the worker is started, so it has finished before MosaicWorker
                    // runs.
                    ImageSaver.prepare(activity)
                    // The 1 is passed to MosaicWorker unchanged. Its meaning is decided inside
                    // MosaicWorker.
                    val saveThread = Thread(MosaicWorker(activity, 1))
                    saveThread.start()
                }
            }
        }
    }
}
