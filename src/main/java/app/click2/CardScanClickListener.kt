/*
 * Handles two unrelated clicks by selector. On the card-scan screen it turns the chosen image into
 * a form-encoded OCR request posted through HttpManager, and RecognizeCallback passes the result
 * to the screen's view model. On the about screen it counts taps and, on the tenth, copies the
 * Android ID to the clipboard. Selector 0 passes the click to a wrapped listener, and `target` is
 * cast only when a click arrives.
 */
package app.click2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.ralrobex.scanlibrary.camera.CardScanActivity
import com.valbelix.setting.AboutToolSetActivity
import network.HttpManager
import network.RecognizeCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import util.Base64Encoder
import util.ImageCompressor
import java.net.URLEncoder

/**
 * CardScanClickListener：证件识别按钮 / 关于页连续点击彩蛋。
 *
 * - selector=0：`target` 为 [View.OnClickListener]
 * - selector=1：`target=CardScanActivity`，点击“开始识别”（触发 OCR 流程）
 * - 其他：`target=AboutToolSetActivity`，连续点击 10 次后复制 Android ID 到粘贴板
 */
class CardScanClickListener(
    @JvmField val target: Any,
    @JvmField val selector: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (selector) {
            0 -> (target as View.OnClickListener).onClick(v)
            1 -> {
                val activity = target as CardScanActivity
                // TextUtils.isEmpty treats null and an empty path alike, so either one stops the
                // flow with a toast before any file work starts.
                if (TextUtils.isEmpty(activity.imagePath)) {
                    Toast.makeText(activity, "请先上传图片", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, "正在识别请稍后", Toast.LENGTH_SHORT).show()
                    // cardType 0 picks the first type string. Every other value, such as 1, picks
                    // the second.
                    val type = if (activity.cardType == 0) "hk_mc_passport_front" else "tw_passport_front"
                    val compressedPath = ImageCompressor.compressQuality(activity, activity.imagePath)
                    val compressedBytes = ImageCompressor.readFileByBytes(compressedPath)
                    val base64 = Base64Encoder.encode(compressedBytes)
                    // The Base64 text is URL-encoded because the body is sent as
                    // application/x-www-form-urlencoded. Without it, characters such as '+', '/'
                    // and '=' would be misread as form syntax.
                    val encode = URLEncoder.encode(base64, "UTF-8")
                    val requestBody = ("image=" + encode + "&exitentrypermit_type=" + type).toRequestBody("application/x-www-form-urlencoded".toMediaType())

                    // 请求证件识别接口，结果交给 ViewModel 处理
                    val scanViewModel = activity.scanViewModel
                    // When scanViewModel is null there is nowhere to deliver the result. The
                    // request is then skipped silently after the "recognising" toast.
                    scanViewModel?.let {
                        HttpManager.getInstance().post("rest/2.0/ocr/v1/HK_Macau_exitentrypermit?access_token=${activity.tokenBean?.access_token}", requestBody, RecognizeCallback(it))
                    }
                }
            }
            else -> {
                val activity = target as AboutToolSetActivity
                // The counter is stored on the activity, so taps add up across clicks. For
                // example, the 10th tap reaches 10, copies the ID and resets the counter to 0, and
                // the 20th tap copies again.
                activity.counter++
                if (activity.counter >= 10) {
                    activity.counter = 0
                    var androidId: String? = ""
                    try {
                        // Any Throwable from the lookup is swallowed. The clip and the toast then
                        // use the initial value.
                        androidId = Settings.System.getString(activity.contentResolver, "android_id")
                    } catch (throwable: Throwable) {
                        // ignore
                    }
                    val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Label", androidId)
                    clipboardManager.setPrimaryClip(clipData)
                    Toast.makeText(activity, "已复制到粘贴板：$androidId", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
