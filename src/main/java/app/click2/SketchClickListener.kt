/*
 * Chooses by selector among sketch conversion, starting the card-scan camera, and closing the
 * about screen. On the sketch screen it shows an error Alerter when no image is picked. Otherwise
 * it prepares ImageSaver and runs SketchWorker on a new thread. On the card-scan screen it starts
 * the camera at once when permissionGranted is set, and otherwise shows a CompressDialog whose
 * dismissal is handled by CardScanConsentCallback.
 */
package app.click2

import android.view.View
import app.tools.SketchWorker
import com.ralrobex.pic_toolslibrary.PictureSketchActivity
import com.ralrobex.scanlibrary.camera.CardScanActivity
import com.valbelix.setting.AboutToolSetActivity
import com.hbsll.linghuixiaoyuandi.R
import dialog.CompressDialog
import helper.ImageSaver
import app.camera.listeners.CardScanConsentCallback
import com.tapadoo.alerter.Alerter

/**
 * SketchClickListener：转换素描 / 证件识别入口 / 关闭关于页。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=PictureSketchActivity`，点击“转换素描”
 * - selector=2：`target=CardScanActivity`，标记已设置时直接继续，否则先弹出对话框
 * - 其他：`target=AboutToolSetActivity`，关闭页面
 */
class SketchClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as PictureSketchActivity
                if (activity.selectedImage == null) {
                    // 提示先选择图片
                    val alert = Alerter.create(activity)
                    alert.setTitle(R.string.温馨提示)
                    alert.setText(R.string.请先选择图片)
                    alert.setBackgroundColorInt(activity.resources.getColor(R.color.error))
                    alert.show()
                } else {
                    ImageSaver.prepare(activity)
                    // prepare runs on the click thread before the worker starts, so it has
                    // finished first. The 1 is passed to SketchWorker unchanged.
                    val sketchThread = Thread(SketchWorker(activity, 1))
                    sketchThread.start()
                }
            }
            2 -> {
                val activity = target as CardScanActivity
                // When permissionGranted is true, scanning continues at once. Otherwise the dialog's
                // CardScanConsentCallback callback decides what follows.
                if (activity.permissionGranted) {
                    // permissionGranted is read fresh on each click, so once it becomes true later
                    // taps skip the dialog.
                    activity.startCamera()
                } else {
                    val compressDialog = CompressDialog(activity, R.style.dialog)
                    compressDialog.show()
                    // The dialog uses the R.style.dialog theme. What happens after it is dismissed
                    // is left entirely to CardScanConsentCallback, which is built around this
                    // activity.
                    compressDialog.setDismissCallback(CardScanConsentCallback(activity))
                }
            }
            else -> (target as AboutToolSetActivity).finish()
        }
    }
}
