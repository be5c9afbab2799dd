/*
 * Shows a full-screen CameraX preview with zoom and screen-brightness controls, a torch toggle and
 * a camera switch, in either a scanning mode with a looping Lottie animation or a plain mode with
 * the bottom controls. onCreate sets up the shared preferences behind the delegated permission
 * flags, checks for an earlier refusal, configures the window and views, and attaches listener
 * classes that call back into this activity. The camera starts at once when permission was granted
 * before; otherwise a banner and a dialog ask first. startCamera hands binding to
 * CameraBindRunnable, and toggleFlash does nothing until cameraInfo has been set.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralrobex.scanlibrary.camera.view.FocusImageView
import com.hbsll.linghuixiaoyuandi.R
import com.shared.preferences.GlobalPreferenceManager

import base.BaseActivity

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.jvm.internal.Ref

import app.camera.listeners.BrightnessDownClickListener
import listeners.BrightnessSeekListener
import app.camera.listeners.BrightnessUpClickListener
import app.camera.listeners.CameraBindRunnable
import app.camera.listeners.PermissionCallback
import app.camera.listeners.UiThreadRunnable
import app.camera.listeners.ZoomInClickListener
import app.camera.listeners.ZoomOutClickListener
import listeners.ZoomSeekListener

import actions.BackClickListener
import actions.CameraSwitchClickListener
import actions.FlashClickListener

import com.hjq.permissions.XXPermissions

import dialog.CompressDialog
import helper.CameraHelper
import prefs.BooleanStateDelegate

import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import com.tapadoo.alerter.Alerter

class XinFangDaCameraActivity : BaseActivity() {
    var cameraProvider: ProcessCameraProvider?=null
    var cameraControl: CameraControl? = null
    var cameraInfo: CameraInfo? = null
    var imageCapture: ImageCapture? = null
    // Target aspect ratio of the still capture use case bound in CameraBindRunnable.
    val aspectRatio = AspectRatio.RATIO_4_3
    var zoomStep: Int = 0 // 当前缩放步进
    var linearZoomBar:SeekBar? = null
    var lightZoomBar:SeekBar? = null
    var viewFinder: PreviewView? = null
    lateinit var cameraExecutor: ExecutorService
    lateinit var previewBitmap: Bitmap
    lateinit var cameraHelper:CameraHelper
    var scanLottie: LottieAnimationView? = null
    var scanStatus=false
    var bottomScanLayout: LinearLayout?=null
    var flashOn = false
    var useBackCamera = true
    var zoomLevel = 2
    /**
     * Compared by reference to CameraSelector.DEFAULT_FRONT_CAMERA in toggleFlash, initFlashButton
     * and updateFlashButton, so it must hold one of the CameraSelector constants for those checks
     * to work.
     */
    var cameraFacing: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * When true, onCreate skips the privacy prompt and calls startCamera directly.
     */
    var hasGetPermission by BooleanStateDelegate("ISHASCAMERAPERMISS", false)

    /**
     * Set to true when the user cancels the privacy dialog. On a later launch, a true value
     * combined with a missing CAMERA grant makes onCreate finish at once.
     */
    var hasRefusePermission by BooleanStateDelegate(
        "isGetCameraPremiss", false
    )

    /**
     * Without a flash system feature, the button is disabled with the closed icon and the method
     * returns early. With one, the front camera also disables it, and the back camera defers to
     * updateFlashButton for the icon.
     */
    fun initFlashButton() {
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            findViewById<android.widget.ImageButton>(R.id.flash_switch_button).apply {
                setImageResource(R.drawable.icon_flash_close)
                isEnabled = false
            }
            return
        }
        // 前置摄像头默认关闭闪光灯
        if (cameraFacing == CameraSelector.DEFAULT_FRONT_CAMERA) {
            findViewById<android.widget.ImageButton>(R.id.flash_switch_button).apply {
                setImageResource(R.drawable.icon_flash_close)
                isEnabled = false
            }
        } else {
            updateFlashButton()
        }
    }

    /**
     * ProcessCameraProvider.getInstance returns a future. The listener runs CameraBindRunnable on
     * the main executor only after the provider is ready, so binding happens on the main thread.
     */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        val runnable= CameraBindRunnable(cameraProviderFuture,this)
        cameraProviderFuture.addListener(runnable, ContextCompat.getMainExecutor(this))
    }

    /**
     * The front camera is rejected before cameraControl is used. The method returns silently if
     * cameraInfo is not set yet or cameraInfo.hasFlashUnit() is false.
     */
    fun toggleFlash() {
        try {
            if (cameraFacing == CameraSelector.DEFAULT_FRONT_CAMERA) {
                Toast.makeText(this, "前置摄像头不支持手电筒", Toast.LENGTH_SHORT).show()
                return
            }
            // The local copy shadows the mutable field, so the null check smart-casts and
            // hasFlashUnit is called on a stable non-null value.
            val cameraInfo = cameraInfo ?: return
            if (!cameraInfo.hasFlashUnit()) return

            // flashOn is flipped before the torch request, and UiThreadRunnable is run on the main
            // thread once the enableTorch future completes.
            flashOn = !flashOn
            val future = cameraControl?.enableTorch(flashOn)
            future?.addListener(UiThreadRunnable(this),
                ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            Log.e("XinFangDaCameraActivity", "切换手电筒失败: ${e.message}")
            Toast.makeText(this, "手电筒功能不可用", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fangda_camera_xin)
        // This must run before hasRefusePermission and hasGetPermission are first read below,
        // because the delegates read from this shared preferences object.
        BooleanStateDelegate.preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        try {
            // Initialization happens only once per process, and any exception during it is
            // swallowed so the screen still opens.
            if (!GlobalPreferenceManager.isInitialized()) {
                GlobalPreferenceManager.init(this)
            }
        } catch (_: Exception) {
        }
        // Single-thread executor that onDestroy shuts down.
        cameraExecutor=Executors.newSingleThreadExecutor()
        // 初始化工具
        cameraHelper = CameraHelper(this)
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        //检查权限
        val isShouldDeny = if (hasRefusePermission){
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        }else{
            false
        }
        if (isShouldDeny) {
            Toast.makeText(this, "获取相机权限被拒绝，请到设置页面开启权限", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        val isDenied = isShouldDeny || false
        if (isDenied) {
            Toast.makeText(this, "用户拒绝权限申请，请到设置里打开相关权限", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        //权限申请

        val permissionArr: MutableList<String> = mutableListOf(Manifest.permission.CAMERA)

        // The list is stored on a static of NewCameraMagnifygActivity and read back from there in
        // onConfirm below.
        NewCameraMagnifygActivity.permissionList = permissionArr

        getIntent().getIntExtra("viewFromType", 0)

        // Selects scanning mode (animation visible, bottom controls and camera switch hidden) or
        // plain mode (the reverse).
        scanStatus= getIntent().getBooleanExtra("scan_status", false)

        val isBlowUp= getIntent().getBooleanExtra("isBlowUp", false)

        val window = this.getWindow() // 在 Activity 中
        // 清除透明状态栏标志（如果之前设置过）
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 设置内容区域可以延伸到状态栏后面
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // 设置状态栏颜色为透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Fully transparent ARGB, so with the layout-fullscreen flags above the preview shows
        // behind the status bar.
        window.statusBarColor = 0x00000000

        linearZoomBar=findViewById(R.id.linear_zoom)
        lightZoomBar=findViewById(R.id.light_zoom)
        viewFinder=findViewById(R.id.viewFinder)
        bottomScanLayout=findViewById(R.id.bottom_scan_layout)
        // Zoom starts at the lowest seek position.
        linearZoomBar?.progress= 0

        setScreenBrightness(0.5f)
        // Keeps the slider in step with the brightness set just above: 0.5 × 255 = 127.5, which
        // truncates to 127.
        lightZoomBar?.progress = (0.5f * 255).toInt()

        val focusView = findViewById<FocusImageView>(R.id.focus_view)

        // 扫描展示自己的
        scanLottie = findViewById<LottieAnimationView>(R.id.scan_lottie)
        // Scanning mode loads the animation asset and plays it; repeatCount is then set to
        // infinite so the animation loops.
        if (scanStatus) {
            scanLottie?.setAnimation("sacn_json.json")
            // Start the animation
            scanLottie?.playAnimation()
            scanLottie?.setVisibility(View.VISIBLE)
            bottomScanLayout?.setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.camera_switch_button).setVisibility(View.GONE)

            scanLottie.let {
                it?.repeatCount = LottieDrawable.INFINITE
            }
        } else {
            scanLottie?.setVisibility(View.GONE)
            bottomScanLayout?.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.camera_switch_button)?.setVisibility(View.VISIBLE)
        }

        //放大条
        if (isBlowUp){
            // Runs after the mode branch, so it hides bottomScanLayout even when plain mode had
            // just made it visible.
            findViewById<RelativeLayout>(R.id.fangda_layout).setVisibility(View.VISIBLE)
            bottomScanLayout!!.setVisibility(View.GONE)
        }

        // Each click and seek listener receives this activity and acts on it through the
        // activity's public members.
        findViewById<View>(R.id.back)?.setOnClickListener(BackClickListener( this, 4))
        lightZoomBar?.setOnSeekBarChangeListener(BrightnessSeekListener( this))
        linearZoomBar?.setOnSeekBarChangeListener(ZoomSeekListener( this))

        findViewById<LinearLayout>(R.id.camera_switch_button).setOnClickListener(
            CameraSwitchClickListener( this, 4)
        )
        findViewById<LinearLayout>(R.id.shanguangdeng_ll).setOnClickListener(
            FlashClickListener( this, 3)
        )

        // When permission is already known, the camera starts directly. Otherwise an Alerter
        // banner is shown for 60000 ms (60 seconds) alongside CompressDialog, and the dialog's
        // buttons decide the outcome.
        if (hasGetPermission) {
            startCamera()
        } else {
            val dialog= Alerter.create(this)
            dialog.setTitle("隐私权限提示")
            dialog.setDuration(60000L)
            dialog.setText("为了能够获取图片以及编辑照片，我们需要获取您相机和存储权限，请允许我们访问您的相机和存储空间")
            dialog.setBackgroundColorInt(Color.RED)
            dialog.show()

            val compressDialog= CompressDialog(this, R.style.dialog)
            compressDialog.show()
            compressDialog.setDismissCallback(object : CompressDialog.DismissCallback{
                override fun onCancel() {
                    // Recording the refusal makes the next launch exit early through the
                    // isShouldDeny check.
                    hasRefusePermission=true
                    // 淡出并移除当前显示的提示框
                    Alerter.hide()
                    Toast.makeText(this@XinFangDaCameraActivity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT)
                        .show()
                    this@XinFangDaCameraActivity.finish()
                }

                override fun onConfirm() {
                    val permissions= NewCameraMagnifygActivity.permissionList
                    // Requests the stored permission list through XXPermissions, and the result is
                    // handled by PermissionCallback for this activity.
                    XXPermissions.with(this@XinFangDaCameraActivity).permission(permissions).request(PermissionCallback(this@XinFangDaCameraActivity))
                }
            })

        }

        //微调镜头
        val direct = Ref.IntRef()
        // The brighten and darken listeners share this one IntRef, so both buttons move a single
        // counter that starts at 122.
        direct.element = 122
        findViewById<TextView>(R.id.tiaoliangTv)
            .setOnClickListener(BrightnessUpClickListener(direct, this))

        findViewById<TextView>(R.id.tiaoanTv)
            .setOnClickListener(BrightnessDownClickListener(direct, this))

        //放大缩小

        val diretcZoom = Ref.IntRef()
        // The zoom-out and zoom-in listeners share this counter, which starts at the IntRef
        // default of 0.
        findViewById<TextView>(R.id.suoxiaoTv)
            .setOnClickListener(ZoomOutClickListener(diretcZoom, this))

        findViewById<TextView>(R.id.fangdaTv)
            .setOnClickListener(ZoomInClickListener(diretcZoom, this))
    }

    /**
     * Changes only this window's brightness: WindowManager.LayoutParams takes 0 to 1, or a
     * negative value for the system default. The attributes must be reassigned for the change to
     * apply.
     */
    fun setScreenBrightness(brightness: Float) {
        val params = getWindow().attributes
        params.screenBrightness = brightness
        getWindow().attributes = params
    }

    /**
     * Front camera disables the button with the closed icon. Otherwise the button is enabled, and
     * its icon follows flashOn, so call this after flashOn or cameraFacing changes.
     */
    fun updateFlashButton() {
        val flashButton = findViewById<android.widget.ImageButton>(R.id.flash_switch_button)
        when {
            cameraFacing == CameraSelector.DEFAULT_FRONT_CAMERA -> {
                flashButton.setImageResource(R.drawable.icon_flash_close)
                flashButton.isEnabled = false
            }
            else -> {
                flashButton.isEnabled = true
                flashButton.setImageResource(
                    if (flashOn) R.drawable.icon_flash_open
                    else R.drawable.icon_flash_close
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the executor from accepting new tasks. Tasks already submitted may still finish.
        cameraExecutor.shutdown()
    }

}
