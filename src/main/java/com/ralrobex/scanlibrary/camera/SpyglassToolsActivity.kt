/*
 * A camera screen that shows a CameraX preview, takes a still photo, compresses it and passes it
 * to the view-model call chosen by the "viewFromType" extra. onCreate reads the stored permission
 * flags, sets up ScanViewModel and its observers, and gives each button a listener that receives
 * this activity. It then either starts the camera at once or first asks for permissions through a
 * dialog. startCamera binds the camera through CameraBindRunnable when the provider is ready and,
 * in scan mode, schedules an automatic capture. takePicture saves to a new PNG file, and
 * CaptureCallback then either opens the style screen or sends the compressed image to
 * ScanViewModel.
 */
package com.ralrobex.scanlibrary.camera

import analytics.Analytics
import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.camera.core.AspectRatio
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import androidx.camera.core.ImageCapture
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.CameraSelector
import clicks.CaptureClickListener
import clicks.FlashClickListener
import com.bumptech.glide.Glide
import com.ralrobex.scanlibrary.camera.view.FocusImageView
import com.ralrobex.scanlibrary.img.PicStyleActivity
import com.hbsll.linghuixiaoyuandi.R
import com.shared.preferences.GlobalPreferenceManager
import util.ImageCompressor
import dialog.CompressDialog
import androidx.core.content.ContextCompat
import imaging.ImageConverter
import imaging.ImageFileLister
import java.io.File
import java.util.ArrayList
import kotlin.reflect.KProperty
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import listeners.AlbumClickListener
import listeners.SpyglassClickListener
import listeners.WaterMarkFeedbackClickListener
import options.ImageOptions
import com.hjq.permissions.XXPermissions
import prefs.BooleanStateDelegate
import app.camera.listeners.SpyglassPermissionListener
import app.camera.listeners.CurrencyInfoCallback
import app.camera.listeners.SpyglassWordObserver
import app.camera.listeners.SpyglassCurrencyObserver
import app.camera.listeners.WordInfoCallback
import scan.ZoomSeekBarListener
import app.util.CameraBindRunnable
import app.util.TakePictureTask
import util.AppPaths
import util.ToastHelper
import viewmodel.ScanViewModel

class SpyglassToolsActivity : RecognitionActivity() {

    /**
     * takePicture returns without capturing while this is null.
     */
    var imageCapture: ImageCapture? = null

    var cameraControl: CameraControl? = null

    var cameraInfo: CameraInfo? = null

    var linearZoom: SeekBar? = null

    var photoButton: ImageButton? = null

    var viewFinder: PreviewView? = null

    /**
     * This is created in onCreate before the early return on refusal, so it is set whenever
     * onDestroy shuts it down.
     */
    lateinit var cameraExecutor: ExecutorService

    var focusView: FocusImageView? = null

    var bitmapBuffer: Bitmap? = null
    var rotate = 0
    var frameRotation = 2
    // Frames reach the analysis only while this is set (nothing sets it yet).
    var analysisEnabled = false
    // Target aspect ratio of the still capture bound in CameraBindRunnable.
    val aspectRatio = AspectRatio.RATIO_4_3

    lateinit var albumHelper: ImageConverter

    var scanViewModel: ScanViewModel? = null
    /**
     * Holds the mode from the "viewFromType" extra (0 when the extra is absent). onCreate also
     * copies it to scanMode, and it selects the branch taken in CaptureCallback.onImageSaved.
     */
    var viewFromType = 0

    var isOpenFlash = true

    var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * When the "scan_status" extra is true, startCamera shows a hint and schedules an automatic
     * capture.
     */
    var scan_status: Boolean = false

    companion object {
        /** The stored flags: [0] the grant (written through [hasPermission]), [1] the refusal. */
        @JvmField
        val NEED_PERMISSION: Array<KProperty<*>> =
            arrayOf(SpyglassToolsActivity::hasGetPermission, SpyglassToolsActivity::hasRefusePermission)

        /**
         * Starts as storage read, storage write and camera. onCreate assigns the same three again
         * before the request list is built from it.
         */
        @JvmField
        var requiredPermissions: Array<String> = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    /** The grant flag's store, which the permission listener writes. */
    val hasPermission = BooleanStateDelegate("ISHASCAMERAPERMISS", false)

    /**
     * Built on the same preference key as hasPermission. onCreate reads it to decide between
     * starting the camera and showing the permission dialog.
     */
    private val hasGetPermission: Boolean by BooleanStateDelegate("ISHASCAMERAPERMISS", false)

    /**
     * Uses a separate key. When true, onCreate shows a toast and finishes before any view or
     * camera setup.
     */
    var hasRefusePermission: Boolean by BooleanStateDelegate("isGetCameraPremiss", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.spyglass_tools_layout)
        // 初始化偏好存储
        BooleanStateDelegate.preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)

        // Any exception from the init check is swallowed, so onCreate carries on either way.
        try {
            if (!GlobalPreferenceManager.isInitialized()) {
                GlobalPreferenceManager.init(this)
            }
        } catch (e: Exception) {
        }
        cameraExecutor = Executors.newSingleThreadExecutor()
        albumHelper = ImageConverter(this)
        // The return matters because finish() does not stop this method. Without it, the views and
        // the camera would still be set up on a closing activity.
        if (hasRefusePermission){
            Toast.makeText(this,"用户拒绝权限申请，请到设置里打开相关权限", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        requiredPermissions = arrayOf<String>(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        viewFromType = intent.getIntExtra("viewFromType",0)
        scanMode = viewFromType
        scan_status = intent.getBooleanExtra("scan_status", scan_status)
        intent.getBooleanExtra("isBlowUp", scan_status)
        // viewModel初始化
        scanViewModel = ViewModelProvider(this)[ScanViewModel::class.java]
        scanViewModel?.setCredentials("YOUR_API_KEY","YOUR_SECRET_KEY")
        // The answers are shown as the recognition camera shows them: lines, currency, processed image.
        scanViewModel?.wordLiveData?.observe(this, SpyglassWordObserver(WordInfoCallback(this)))
        scanViewModel?.currencyLiveData?.observe(this, SpyglassCurrencyObserver(CurrencyInfoCallback(this)))

        // 设置沉浸式状态栏
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        linearZoom = findViewById<SeekBar>(R.id.linear_zoom)
        photoButton = findViewById<ImageButton>(R.id.photo_view_button)
        viewFinder = findViewById<PreviewView>(R.id.viewFinder)
        val bottom_scan_layout: RelativeLayout? = findViewById<RelativeLayout>(R.id.bottom_scan_layout)
        linearZoom?.progress = 0
        // 设置屏幕亮度
        val lp = window.attributes
        // Sets this window's brightness to half of the 0..1 range, for this activity only.
        lp.screenBrightness = 0.5f
        window.attributes = lp
        focusView = findViewById<FocusImageView>(R.id.focus_view)
        findViewById<View>(R.id.back)?.setOnClickListener(WaterMarkFeedbackClickListener(this, 2))
        linearZoom?.setOnSeekBarChangeListener(ZoomSeekBarListener(this))
        findViewById<ImageButton>(R.id.camera_capture_button).setOnClickListener(CaptureClickListener(this, 2))
        findViewById<ImageButton>(R.id.camera_switch_button).setOnClickListener(SpyglassClickListener(this, 2))
        photoButton!!.setOnClickListener(AlbumClickListener(this, 1))
        findViewById<ImageButton>(R.id.flash_switch_button).setOnClickListener(FlashClickListener(this, 2))
        // With the stored grant the camera starts at once. Otherwise a dialog comes first:
        // confirming it requests the permissions in requiredPermissions through XXPermissions,
        // with SpyglassPermissionListener handling the result, and cancelling shows a toast and
        // finishes.
        if (hasGetPermission) {
            startCamera()
        } else {
            val dialog = CompressDialog(this, R.style.dialog)
            dialog.show()
            dialog.setDismissCallback(object : CompressDialog.DismissCallback {
                override fun onConfirm() {
                    val activity = this@SpyglassToolsActivity
                    val checker = XXPermissions.with(activity)
                    val permissions = ArrayList<String>()
                    permissions.addAll(requiredPermissions)
                    checker.permission(permissions)
                    checker.request(SpyglassPermissionListener(activity))
                }

                override fun onCancel() {
                    Toast.makeText(
                        this@SpyglassToolsActivity,
                        "没有相机授权与本地存储权限授权，无法使用！",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }

            })
        }
    }

    /**
     * Gets the process camera provider future, and when it completes, runs CameraBindRunnable on
     * the main executor. The delayed scan-mode task below is not tied to that future completing.
     */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            CameraBindRunnable(cameraProviderFuture, this, 3),
            ContextCompat.getMainExecutor(this)
        )
        if (scan_status){
            Toast.makeText(this@SpyglassToolsActivity,"请对准开始扫描中", Toast.LENGTH_SHORT).show()
            // In scan mode, TakePictureTask is posted 2000 ms after the hint, on this thread's
            // looper.
            Handler().postDelayed(TakePictureTask(this, 2), 2000)
        }
    }

    /**
     * Refreshes the album button's thumbnail on every resume, so a newly saved picture shows up.
     * It uses the last entry listed for the app's pictures folder, or the default camera icon when
     * that folder has no images.
     */
    override fun onResume() {
        super.onResume()

        val filePath = AppPaths.getExternalAppPicturesPath()
        // The cast needs listImages to return an ArrayList. Any other List type makes it throw.
        val images = ImageFileLister.listImages(filePath) as ArrayList<String>

        val request = if (!images.isEmpty()) {
            Glide.with(this).load(images[images.size - 1])
        } else {
            Glide.with(this).load(R.drawable.camera_ic_photo)
        }

        request
            .apply(ImageOptions.defaultOptions())
            .into(photoButton!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    /**
     * The file name is the current time in milliseconds plus ".png", under the app's external
     * files directory. An existing file of that name is removed and an empty one created before
     * CameraX writes the capture into it.
     */
    fun takePicture() {
        // 获取用于保存图片的可变捕获对象
        val imageCapture = imageCapture ?: return
        // 创建输出文件来保存图片
        val photoFile = File(
            getExternalFilesDir(null)?.absolutePath,
            ("" + System.currentTimeMillis()) + ".png"
        )
        if (photoFile.exists()) {
            photoFile.delete()
        }
        photoFile.createNewFile()

        // 为拍摄的图片创建包含输出选项的对象
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // 设置图片捕获监听器，在照片拍好后触发
        imageCapture.takePicture(
            outputOptions, ContextCompat.getMainExecutor(this),
            CaptureCallback(photoFile, this)
        )

    }

    //按下键盘上返回按钮
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key logs the "saomiao_back" event before closing. Every other key falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Analytics.instance().track("saomiao_back")
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles CameraX's result for the file built in takePicture. Both callbacks run on the main
     * executor given there, so touching the activity's fields and UI here happens on the main
     * thread.
     */
    class CaptureCallback(val file: File, val activity: SpyglassToolsActivity) : ImageCapture.OnImageSavedCallback {
        override fun onError(exc: ImageCaptureException) {
            // A failed capture is only logged: no toast is shown and the activity stays open.
            Log.e("CameraMagnifygActivity", "Photo capture failed: ${exc.message}", exc)
        }

        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
            // The two sizes are only logged. From here on, every step uses the compressed path,
            // not the original file.
            val size1 = ImageCompressor.fileSize(file.absolutePath)
            val compressImagePath = ImageCompressor.compressQuality(activity, file.absolutePath)
            val size2 = ImageCompressor.fileSize(compressImagePath)
            Log.i("HttpManager", "压缩前" + size1 + "压缩后" + size2)
            // Type 9 skips recognition entirely: the compressed image goes to PicStyleActivity and
            // this screen closes.
            if (activity.viewFromType == 9){
                PicStyleActivity.open(activity, compressImagePath)
                activity.finish()
            }else{
                // This is stored before the token check, so imagePath is set even when no request
                // is sent.
                activity.imagePath = compressImagePath
                // The token is whatever the view model's token LiveData holds at this moment. If
                // none has arrived yet, nothing is sent and a retry toast is shown.
                val accessToken: String? = activity.scanViewModel?.tokenLiveData?.value?.access_token
                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(compressImagePath)) {
                    // Types 8, 10, 12, 13 and 14 all use applyEndpoint and differ only in the REST
                    // path. Types 18 and 19 pass the OCR paths. Any other type, including 0 when
                    // the extra was absent, goes to recognizeGeneric. The !! below cannot throw,
                    // because TextUtils.isEmpty is true for null.
                    when(activity.viewFromType){
                        5 -> {
                            activity.scanViewModel?.recognize(accessToken!!, compressImagePath)
                        }
                        6 -> {
                            activity.scanViewModel?.recognizeWithType(accessToken!!,compressImagePath,activity.viewFromType)
                        }
                        7 -> {
                            activity. scanViewModel?.enhance(accessToken!!,compressImagePath)
                        }
                        8 -> {
                            activity.scanViewModel?.applyEndpoint(accessToken!!,compressImagePath,activity.viewFromType, "rest/2.0/image-process/v1/colourize")
                        }
                        10 -> {
                            activity.scanViewModel?.applyEndpoint(accessToken!!,compressImagePath,activity.viewFromType, "rest/2.0/image-process/v1/selfie_anime")
                        }
                        11 -> {
                            activity.scanViewModel?.applyStyleWithType(accessToken!!,compressImagePath,activity.viewFromType)
                        }
                        12 -> {
                            activity.scanViewModel?.applyEndpoint(accessToken!!,compressImagePath,activity.viewFromType, "rest/2.0/image-process/v1/dehaze")
                        }
                        13 -> {
                            activity.scanViewModel?.applyEndpoint(accessToken!!,compressImagePath,activity.viewFromType, "rest/2.0/image-process/v1/contrast_enhance")
                        }
                        14 -> {
                            activity.scanViewModel?.applyEndpoint(accessToken!!,compressImagePath,activity.viewFromType, "rest/2.0/image-process/v1/remove_moire")
                        }
                        18 -> {
                            activity. scanViewModel?.recognizeIdCard(accessToken!!,compressImagePath,activity.viewFromType, "rest/2.0/ocr/v1/idcard","")
                        }
                        19 -> {
                            activity. scanViewModel?.recognizeBankCard(accessToken!!,compressImagePath,activity.viewFromType, "rest/2.0/ocr/v1/bankcard")
                        }
                        else -> {
                            activity.scanViewModel?.recognizeGeneric(accessToken!!,compressImagePath,activity.viewFromType)
                        }
                    }
                } else {
                    ToastHelper.showToast("识别异常，请稍后重试。")
                }
            }
        }

    }

}
