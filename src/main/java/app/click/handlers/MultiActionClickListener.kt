package app.click.handlers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import cn.hzw.doodledemo.TuyaActivity
import com.ralrobex.pic_toolslibrary.CaptureScanActivity
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.ralrobex.scanlibrary.img.ImageSourceActivity
import com.hbsll.linghuixiaoyuandi.R
import com.journeyapps.barcodescanner.CaptureActivity
import compat.ExecutorProvider
import app.click.ClickDelegate
import files.FileFragment
import files.PermissionDeniedCallback2
import files.PermissionGrantedCallback2
import files.PermissionRationaleCallback2
import permissionhelper.PermissionRequestBuilder
import prefs.AppPreferences
import qrscan.QrScanIntentBuilder
import java.util.Objects

/**
 * Shared click listener; [kind] selects which action is run on [target].
 */
class MultiActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * kind must fit the runtime type of target; a mismatch throws ClassCastException only when the
     * view is clicked.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as TuyaActivity).selectCategory("食物")
            1 -> (target as AlertDialog).dismiss()
            2 -> (target as ClickDelegate).onClick(view)
            3 -> {
                val activity = target as PicToolsMainActivity
                val qrScanIntentBuilder = QrScanIntentBuilder(activity)
                // Only QR codes are scanned; the list is joined into the SCAN_FORMATS extra below.
                qrScanIntentBuilder.formats = listOf("QR_CODE")
                val string = activity.getString(R.string.scan_for_camera)
                if (!(string == null)) {
                    qrScanIntentBuilder.extras["PROMPT_MESSAGE"] = string
                }
                qrScanIntentBuilder.extras["SCAN_CAMERA_ID"] = 0
                qrScanIntentBuilder.extras["SCAN_ORIENTATION_LOCKED"] = false
                qrScanIntentBuilder.extras["BEEP_ENABLED"] = true
                qrScanIntentBuilder.extras["BARCODE_IMAGE_ENABLED"] = true
                qrScanIntentBuilder.captureActivity = CaptureScanActivity::class.java
                
                val context = qrScanIntentBuilder.activity
                // captureActivity is assigned just above, so the CaptureActivity default only
                // applies if it is left unset.
                if (qrScanIntentBuilder.captureActivity == null) {
                    qrScanIntentBuilder.captureActivity = CaptureActivity::class.java
                }
                
                val intent = Intent(context, qrScanIntentBuilder.captureActivity)
                intent.action = "com.google.zxing.client.android.SCAN"
                val list = qrScanIntentBuilder.formats
                if (list != null) {
                    // Formats are comma-joined, e.g. ["QR_CODE", "EAN_13"] gives "QR_CODE,EAN_13";
                    // an empty list gives "".
                    val sb = StringBuilder()
                    for (str in list) {
                        if (sb.isNotEmpty()) {
                            sb.append(',')
                        }
                        sb.append(str)
                    }
                    intent.putExtra("SCAN_FORMATS", sb.toString())
                }
                intent.addFlags(67108864)
                intent.addFlags(524288)
                // Extras are written after SCAN_FORMATS, so an extras entry with that key replaces
                // it.
                for ((key, value) in qrScanIntentBuilder.extras) {
                    when (value) {
                        is Int -> intent.putExtra(key, value as Int)
                        is Long -> intent.putExtra(key, value as Long)
                        is Boolean -> intent.putExtra(key, value as Boolean)
                        is Double -> intent.putExtra(key, value as Double)
                        is Float -> intent.putExtra(key, value as Float)
                        is Bundle -> intent.putExtra(key, value as Bundle)
                        is IntArray -> intent.putExtra(key, value as IntArray)
                        is LongArray -> intent.putExtra(key, value as LongArray)
                        is BooleanArray -> intent.putExtra(key, value as BooleanArray)
                        is DoubleArray -> intent.putExtra(key, value as DoubleArray)
                        is FloatArray -> intent.putExtra(key, value as FloatArray)
                        is Array<*> -> if (value.isArrayOf<String>()) {
                            // isArrayOf checks the array's element type, so an Array<Any> holding
                            // strings is sent as its toString() text instead.
                            intent.putExtra(key, value as Array<String>)
                        } else {
                            intent.putExtra(key, value.toString())
                        }
                        else -> intent.putExtra(key, value.toString())
                    }
                }
                
                val innerActivity = qrScanIntentBuilder.activity
                // The scan result comes back to this activity's onActivityResult under
                // requestCode.
                innerActivity.startActivityForResult(intent, qrScanIntentBuilder.requestCode)
            }
            4 -> {
                val fragment = target as FileFragment
                Objects.requireNonNull(fragment)
                // If the flag says permission was asked before and write access is still not
                // granted, no new request is made; the toast points the user to settings.
                if (AppPreferences.preference.getBoolean("isGetFilePremiss", false) && ExecutorProvider.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    Toast.makeText(fragment.requireContext(), "获取本地文件权限被拒绝，请到设置页面开启权限", Toast.LENGTH_LONG).show()
                } else {
                    val permissionRequest = PermissionRequestBuilder(fragment).permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    permissionRequest.explainFirst = true
                    permissionRequest.grantedCallback = PermissionGrantedCallback2(fragment)
                    permissionRequest.deniedCallback = PermissionDeniedCallback2(fragment)
                    permissionRequest.request(PermissionRationaleCallback2(fragment))
                }
            }
            else -> (target as ImageSourceActivity).finish()
        }
    }
}
