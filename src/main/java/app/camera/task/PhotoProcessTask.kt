/*
 * Runs a captured photo through compression and then, depending on the camera activity's scanMode,
 * either opens it in a picture-style screen or sends it to one of the vm's recognition or
 * image-processing calls. The run method takes its inputs from the two constructor values, casting
 * them to a File and a NewCameraMagnifygActivity. The activity supplies the state read here
 * (scanMode, discernToken, vm, loadingDialog) and receives the compressed path in imagePath. Mode
 * 20 builds its own form request instead of using a dedicated vm call.
 */
package app.camera.task

import android.text.TextUtils
import android.util.Log
import util.Base64Encoder
import util.ImageCompressor
import util.ToastHelper
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity
import com.ralrobex.scanlibrary.img.PicStyleActivity
import java.io.File
import java.net.URLEncoder
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType

/**
 * Any type sends a taken
 * photo for recognition. first and second must match the casts of the chosen branch.
 */
class PhotoProcessTask(val first: Any, val second: Any, val type: Int) : Runnable {
    override fun run() {
        // Only an else branch exists, so every type value takes the same path, and both casts
        // below throw ClassCastException if the values have other types.
        when (type) {
            // Compresses the taken photo and sends it for recognition.
            else -> {
                val file = first as File
                val activity = second as NewCameraMagnifygActivity
                val ss = ImageCompressor.fileSize(file.getAbsolutePath())
                // From here on, only the compressed copy's path is used, not the original file.
                val saveFilePath = ImageCompressor.compressQuality(activity, file.getAbsolutePath())
                // Logs the file size before and after compression.
                Log.i("HttpManager", "压缩前${ss}压缩后${ImageCompressor.fileSize(saveFilePath)}")
                // Mode 9 opens the picture in PicStyleActivity instead of recognizing it.
                if (activity.scanMode == 9) {
                    PicStyleActivity.open(activity, saveFilePath)
                    activity.finish()
                    return
                }
                // This is set before the token check, so the activity keeps the compressed path
                // even when no request is sent.
                activity.imagePath = saveFilePath
                val token = activity.discernToken?.access_token
                // A null discernToken gives a null token, which isEmpty treats as empty. This
                // check is what lets the branches below apply !! to token.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(saveFilePath)) {
                    ToastHelper.showToast("识别异常，请稍后重试。")
                    return
                }
                // The dialog is shown only after both checks pass, just before a request is
                // dispatched.
                activity.loadingDialog?.show()
                // Each mode picks a vm call. Modes 8, 10 and 12 to 14 differ only in the endpoint
                // path, and unlisted modes go to recognizeGeneric. With vm null, no request is sent.
                when (activity.scanMode) {
                    5 -> {
                        activity.vm?.recognize(token!!, saveFilePath)
                    }
                    6 -> {
                        activity.vm?.recognizeWithType(token!!, saveFilePath, activity.scanMode)
                    }
                    7 -> {
                        activity.vm?.enhance(token!!, saveFilePath)
                    }
                    8 -> {
                        activity.vm?.applyEndpoint(token!!, saveFilePath, activity.scanMode, "rest/2.0/image-process/v1/colourize")
                    }
                    10 -> {
                        activity.vm?.applyEndpoint(token!!, saveFilePath, activity.scanMode, "rest/2.0/image-process/v1/selfie_anime")
                    }
                    11 -> {
                        activity.vm?.applyStyleWithType(token!!, saveFilePath, activity.scanMode)
                    }
                    12 -> {
                        activity.vm?.applyEndpoint(token!!, saveFilePath, activity.scanMode, "rest/2.0/image-process/v1/dehaze")
                    }
                    13 -> {
                        activity.vm?.applyEndpoint(token!!, saveFilePath, activity.scanMode, "rest/2.0/image-process/v1/contrast_enhance")
                    }
                    14 -> {
                        activity.vm?.applyEndpoint(token!!, saveFilePath, activity.scanMode, "rest/2.0/image-process/v1/remove_moire")
                    }
                    18 -> {
                        activity.vm?.recognizeIdCard(token!!, saveFilePath, activity.scanMode, "rest/2.0/ocr/v1/idcard", "")
                    }
                    19 -> {
                        activity.vm?.recognizeBankCard(token!!, saveFilePath, activity.scanMode, "rest/2.0/ocr/v1/bankcard")
                    }
                    20 -> {
                        // Without a vm, mode 20 returns without sending a request or showing a
                        // message.
                        val vm = activity.vm ?: return
                        val mode = activity.scanMode
                        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(saveFilePath)) {
                            val bytes = ImageCompressor.readFileByBytes(saveFilePath)
                            // The file bytes are Base64-encoded and then URL-encoded as UTF-8,
                            // because the Base64 characters +, / and = would otherwise be misread
                            // in a form-urlencoded body.
                            val imgParam = URLEncoder.encode(Base64Encoder.encode(bytes), "UTF-8")
                            val body = "image=$imgParam".toRequestBody("application/x-www-form-urlencoded".toMediaType())
                            // The access token goes in the query string of the relative endpoint
                            // path, while the image goes in the body.
                            val url = "rest/2.0/image-process/v1/doc_repair?access_token=" + token
                            // The return after posting keeps the busy message below from being
                            // shown once the form has been dispatched.
                            vm.postForm(url, body!!, mode)
                            return
                        }
                        vm.messages.showMessage("操作频繁，请您稍后。")
                    }
                    else -> {
                        activity.vm?.recognizeGeneric(token!!, saveFilePath, activity.scanMode)
                    }
                }
            }
        }
    }
}
