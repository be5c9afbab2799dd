/*
 * Shows a full-screen camera preview as a mirror, gated on the camera permission. onCreate builds
 * the binding and makes two stored flags agree with the live permission state. It then finishes,
 * starts the camera, or shows an alert and posts a delayed task. onRequestPermissionsResult
 * records a grant or a denial in the same preferences file. After a grant it starts the camera;
 * after a denial it shows a settings sheet or a toast and closes. startCamera keeps the provider
 * future, which onDestroy later reads to unbind the camera.
 */
package com.base.toolslibrary.activity.mirror

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.CameraPreviewBinding
import app.ui.CameraStartRunnable
import app.util.MirrorDialogTask
import base.BaseActivity
import com.google.common.util.concurrent.ListenableFuture
import com.hbsll.linghuixiaoyuandi.R
import com.tapadoo.alerter.Alerter
import dialog.BottomDialog
import java.util.concurrent.ExecutionException
import mirror.BackClickListener
import mirror.GoSettingsListener

class MirrorActivity : BaseActivity() {
    /**
     * Null until onCreate assigns it; the later !! reads depend on onCreate having reached that
     * assignment.
     */
    var binding: CameraPreviewBinding? = null
    // 相机提供者，CameraX 的核心对象
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    // 创建权限偏好设置
    val permissionPrefs: SharedPreferences by lazy {
        // Lazy, so the file is opened on first access, which is the permission check in onCreate;
        // later writes reuse the same instance.
        getSharedPreferences("mirror_permission_prefs", Context.MODE_PRIVATE)
    }

    // 需要的权限
    val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Each call overwrites cameraProviderFuture, so onDestroy only ever reads the most recent
     * future.
     */
    fun startCamera() {
        // 获取 CameraProvider，就绪后在主线程启动预览
        val future = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture = future
        // The listener runs on the main thread once the future completes, whether it succeeded or
        // failed.
        future.addListener(CameraStartRunnable(this, 3), ContextCompat.getMainExecutor(this))
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
        /**
         * Only results carrying this code are handled in onRequestPermissionsResult; any other
         * code is ignored there.
         */
        const val PERMISSION_REQUEST_CODE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 View Binding，缺少必需的子视图时报告其资源名
        val view = layoutInflater.inflate(R.layout.activity_mirror, null, false)
        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back))
        val previewView = ViewBindings.findChildViewById<PreviewView>(view, R.id.previewView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.previewView))
        // The cast assumes the layout's root is a FrameLayout; any other root type throws
        // ClassCastException here.
        binding = CameraPreviewBinding(view as FrameLayout, back, previewView)
        setContentView(binding!!.root)

        // 设置状态栏完全透明且使用浅色文字，并启用全屏模式
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Layout-fullscreen lets the content draw under the status bar, so with the
            // transparent colour below the preview shows through it.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }

        // 设置返回按钮点击事件
        binding!!.imageView.setOnClickListener(BackClickListener(this, 0))

        // 相机权限可能已在系统设置里改过：已授予则之前的拒绝作废，已收回则之前的授权作废
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Example: the user denied the permission, then granted it in settings. This line
            // clears the refusal, but has_camera_permission is still false, so the alert path runs
            // instead of startCamera.
            permissionPrefs.edit().putBoolean("has_refuse_permission", false).apply()
        } else {
            permissionPrefs.edit().putBoolean("has_camera_permission", false).apply()
        }

        // 检查是否曾拒绝过权限
        if (permissionPrefs.getBoolean("has_refuse_permission", false)) {
            // After a denial still in force the activity closes here, before the camera or a new
            // permission request is reached.
            Toast.makeText(this, "用户拒绝权限申请，请到设置里打开相机权限", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // 检查是否已有相机权限
        if (permissionPrefs.getBoolean("has_camera_permission", false)) {
            // This is the stored flag, written only after a grant in onRequestPermissionsResult,
            // and cleared above once the permission has been taken back.
            startCamera()
        } else {
            // 没有权限，显示提示
            Alerter.create(this)
                .setTitle("隐私权限提示")
                .setText("为了能够使用镜子功能，我们需要获取相机权限，请允许相机权限")
                .setBackgroundColorInt(0xFFFF0000.toInt())
                .setDuration(60_000)
                .show()

            // 稍微延迟一下再请求权限，确保对话框显示出来
            binding!!.root.postDelayed(MirrorDialogTask(this, 1), 500)
        }
    }

    /**
     * The future is null when startCamera never ran; get() waits if the provider is still loading.
     * So it is read only once done, and a provider that failed to start is passed over.
     */
    override fun onDestroy() {
        // The camera is released after super.onDestroy, and only when startCamera ran and its
        // future has completed.
        super.onDestroy()
        // 释放相机资源，防止多次占用
        if (cameraProviderFuture?.isDone == true) {
            try {
                // unbindAll detaches every use case the provider bound, which ends the preview.
                cameraProviderFuture?.get()?.let { cameraProvider ->
                    cameraProvider.unbindAll()
                }
            } catch (e: ExecutionException) {
                // 相机没能启动，没有需要释放的
            }
        }
        // 隐藏仍在显示的提示
        Alerter.hide()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty grantResults, as happens when the request is interrupted, falls through to
            // the denial branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，启动相机
                permissionPrefs.edit()
                    .putBoolean("has_camera_permission", true)
                    .apply()
                permissionPrefs.edit()
                    .putBoolean("has_refuse_permission", false)
                    .apply()
                startCamera()
            } else {
                // 权限被拒绝
                permissionPrefs.edit().putBoolean("has_refuse_permission", true).apply()

                // Once the user has just denied, a false result here is taken to mean the dialog
                // will not be shown again, so only settings can grant the permission.
                val neverRequest = !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
                if (neverRequest) {
                    BottomDialog(this, R.style.dialog).apply {
                        // findViewById can return null, so each text is set only if the sheet's
                        // layout has that view.
                        this.findViewById<TextView>(R.id.protocol_content)?.text =
                            "相机权限已被永久拒绝，无法使用镜子功能。请在设置中授予相机权限后重新打开应用。"
                        this.findViewById<TextView>(R.id.protocol_agree)?.text = "去设置"
                        this.findViewById<TextView>(R.id.protocol_cancel)?.text = "退出"
                        setConfirmListener(GoSettingsListener(this@MirrorActivity))
                        // 退出 (or closing the sheet otherwise) leaves the mirror, which cannot work now.
                        setOnDismissListener { this@MirrorActivity.finish() }
                        show()
                    }
                } else {
                    // has_refuse_permission is already true, so every later onCreate finishes at
                    // once until the permission is granted in settings.
                    Toast.makeText(
                        this,
                        "需要相机权限才能使用镜子功能",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            }
        }
    }
}
