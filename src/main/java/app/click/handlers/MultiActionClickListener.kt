/*
 * Runs one of six actions for a click, chosen by kind, and casts target to the type each action
 * expects. Kind 3 sets up and starts a barcode scan that only reads QR codes and uses a custom
 * capture screen. Kind 4 asks for storage permission before opening local files. The other kinds
 * close a screen or dialog, open a category, or pass the click on, and any kind other than 0 to 4
 * expects an ImageSourceActivity.
 */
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
import androidx.core.content.ContextCompat
import files.FileFragment
import files.FileListDeniedCallback
import files.FileListGrantedCallback
import files.FileListResultCallback
import com.permissionx.guolindev.PermissionX
import utils.AppPreferences
import com.google.zxing.integration.android.IntentIntegrator
import java.util.Objects

/**
 * Shared click listener; [kind] selects which action is run on [target].
 */
class MultiActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as TuyaActivity).startCategoryActivity("食物")
            1 -> (target as AlertDialog).dismiss()
            2 -> (target as View.OnClickListener).onClick(view)
            3 -> {
                val activity = target as PicToolsMainActivity
                val qrScanIntentBuilder = IntentIntegrator(activity)
                // With the formats limited to QR_CODE, no other barcode type is decoded by this
                // scan.
                qrScanIntentBuilder.setDesiredBarcodeFormats(listOf("QR_CODE"))
                val string = activity.getString(R.string.scan_for_camera)
                if (!(string == null)) {
                    qrScanIntentBuilder.setPrompt(string)
                }
                qrScanIntentBuilder.setCameraId(0)
                // Orientation is left unlocked, so the scanner can turn with the device.
                qrScanIntentBuilder.setOrientationLocked(false)
                qrScanIntentBuilder.setBeepEnabled(true)
                qrScanIntentBuilder.setBarcodeImageEnabled(true)
                qrScanIntentBuilder.setCaptureActivity(CaptureScanActivity::class.java)
                // Every setting must be applied before this call, because it builds the scan
                // intent from them and starts it.
                qrScanIntentBuilder.initiateScan()
            }
            4 -> {
                val fragment = target as FileFragment
                Objects.requireNonNull(fragment)
                // The toast appears only when the stored flag is true and write access is still
                // not granted, where 0 means granted. In every other case the request flow runs.
                if (AppPreferences.preference.getBoolean("isGetFilePremiss", false) && ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    Toast.makeText(fragment.requireContext(), "获取本地文件权限被拒绝，请到设置页面开启权限", Toast.LENGTH_LONG).show()
                } else {
                    val permissionRequest = PermissionX.init(fragment).permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    permissionRequest.explainReasonBeforeRequest()
                    permissionRequest.onExplainRequestReason(FileListGrantedCallback(fragment))
                    permissionRequest.onForwardToSettings(FileListDeniedCallback(fragment))
                    // The explain and forward-to-settings callbacks must be registered before
                    // request, because request starts the flow.
                    permissionRequest.request(FileListResultCallback(fragment))
                }
            }
            else -> (target as ImageSourceActivity).finish()
        }
    }
}
