/*
 * Runs the recognition camera screen. onCreate must set BooleanStateDelegate.preferences before
 * any permission flag is read. It then reads the extras, wires the buttons and the view model's
 * LiveData observers, shows the loading dialog and passes the credentials to the view model. The
 * camera starts at once from the stored grant, or after the consent dialog and the permission
 * request. Binding goes through bindCamera, which hands the provider future to CameraBindRunnable,
 * so cameraFacing and mFlashMode only take effect on a rebind or in updateFlashMode. takePhoto
 * needs imageCapture, writes a JPEG and passes the file to PhotoProcessTask.
 */
package com.ralrobex.scanlibrary.camera

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.camera.listeners.CurrencyInfoCallback
import app.camera.listeners.DiscernTokenCallback
import app.camera.listeners.NewCameraCallbackObserver
import app.camera.listeners.NewCameraPermissionListener
import app.camera.listeners.WordInfoCallback
import app.camera.task.PhotoProcessTask
import app.click2.AlbumOpenClickListener
import app.click2.PictureTextClickListener
import app.click2.PictureTextSubmitClickListener
import app.click2.ScreenModeClickListener
import app.clicks.MultiActionClickListener
import app.ui.CameraBindRunnable
import com.hbsll.linghuixiaoyuandi.R
import com.hjq.permissions.XXPermissions
import com.ralrobex.scanlibrary.bean.CurrencyInfoBean
import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import com.ralrobex.scanlibrary.camera.view.FocusImageView
import com.tapadoo.alerter.Alerter
import dialog.CompressDialog
import prefs.BooleanStateDelegate
import viewmodel.ScanViewModel
import java.io.File
import kotlin.reflect.KProperty

/**
 * The recognition camera: a preview with tap to focus, flash mode, lens switch, album and reset;
 * a capture is compressed and sent to the recognition service chosen by `viewFromType`
 * ([scanMode]); its answer shows in FeedbackDialog (text), ImageSaveView (image) or
 * [showCurrencyInfo] (currency). With `scan_status` it takes the picture by itself after 2 s.
 */
class NewCameraMagnifygActivity : RecognitionActivity() {
    /**
     * previewView and focusImageView are found in onCreate. cameraControl, cameraInfo and
     * imageCapture are never assigned in this class, and takePhoto does nothing while imageCapture
     * is null.
     */
    var previewView: PreviewView? = null
    var focusImageView: FocusImageView? = null
    var cameraControl: CameraControl? = null
    var cameraInfo: CameraInfo? = null
    var imageCapture: ImageCapture? = null
    /** Target aspect ratio of the still capture bound in CameraBindRunnable. */
    val aspectRatio = AspectRatio.RATIO_4_3
    /** The lens the preview is bound to. */
    var cameraFacing: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /** ImageCapture's flash mode: auto (0), on (1) or off (2). */
    var mFlashMode = ImageCapture.FLASH_MODE_AUTO
    var discernToken: DiscernTokenBean? = null
    var scanStatus = false
    var vm: ScanViewModel? = null

    /** The stored camera grant and refusal ([NEED_PERMISSION] names the flags). */
    val hasPermission = BooleanStateDelegate("ISHASCAMERAPERMISS", false)
    val hasRefusePermission = BooleanStateDelegate("isGetCameraPremiss", false)
    /**
     * Each read of these two properties calls the delegate's getValue, so the activity caches
     * neither value; the refusal written in onCancel goes through hasRefusePermission.setValue
     * instead.
     */
    private val permissionGranted by hasPermission
    private val permissionRefused by hasRefusePermission

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_camera_magnifyg)
        // Assigned on the type, so every BooleanStateDelegate shares it; it has to be set before
        // permissionRefused is read just below.
        BooleanStateDelegate.preferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // A stored refusal closes the screen unless the camera has been granted since (in settings).
        if (permissionRefused && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "用户拒绝权限申请，请到设置里打开相关权限", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Replaces the shared list in the companion with a fresh one that holds only the camera,
        // which is what the consent's request asks for.
        permissionList = mutableListOf(Manifest.permission.CAMERA)
        scanMode = intent.getIntExtra("viewFromType", 0)
        scanStatus = intent.getBooleanExtra("scan_status", false)
        previewView = findViewById(R.id.viewFinder)
        focusImageView = findViewById(R.id.focus_view)
        // Not cancelable, so the back key cannot dismiss it; this class only dismisses it in
        // onDestroy.
        loadingDialog = Dialog(this, R.style.dialog).apply {
            setContentView(R.layout.dialog_loading)
            setCancelable(false)
        }

        findViewById<View>(R.id.back).setOnClickListener(PictureTextSubmitClickListener(this, 2))
        findViewById<View>(R.id.flash_switch_button).setOnClickListener(MultiActionClickListener(this, 2))
        findViewById<View>(R.id.camera_switch_button).setOnClickListener(ScreenModeClickListener(this, 1))
        findViewById<View>(R.id.reset_button).setOnClickListener(PictureTextClickListener(this, 2))
        findViewById<View>(R.id.photo_view_button).setOnClickListener(AlbumOpenClickListener(this, 1))
        findViewById<View>(R.id.camera_capture_button).setOnClickListener { takePhoto() }

        // The view model is scoped to this activity, so it outlives a rotation. The observers are
        // tied to the activity's lifecycle, so callbacks only arrive while it is started.
        val model = ViewModelProvider(this)[ScanViewModel::class.java]
        vm = model
        model.tokenLiveData.observe(this, NewCameraCallbackObserver(DiscernTokenCallback(this)))
        model.wordLiveData.observe(this, NewCameraCallbackObserver(WordInfoCallback(this)))
        model.currencyLiveData.observe(this, NewCameraCallbackObserver(CurrencyInfoCallback(this)))
        model.messages.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        loadingDialog?.show()
        model.setCredentials(API_KEY, SECRET_KEY)

        // The stored flag alone decides: when it is set, the camera starts without asking the
        // system again.
        if (permissionGranted) {
            startCamera()
        } else {
            // The banner stays 60000 ms, one minute, unless onCancel hides it first.
            Alerter.create(this)
                .setTitle("隐私权限提示")
                .setText("为了能够拍照识别，我们需要获取您的相机权限，请允许我们访问您的相机")
                .setBackgroundColorInt(Color.RED)
                .setDuration(60000L)
                .show()
            // The dialog is not cancelable, so one of its two buttons always decides what happens
            // next.
            val consent = CompressDialog(this, R.style.dialog)
            consent.show()
            consent.setDismissCallback(object : CompressDialog.DismissCallback {
                override fun onConfirm() {
                    // Asks for the permissionList set above; the outcome goes to
                    // NewCameraPermissionListener, which is built with this activity.
                    XXPermissions.with(this@NewCameraMagnifygActivity).permission(permissionList)
                        .request(NewCameraPermissionListener(this@NewCameraMagnifygActivity))
                }

                override fun onCancel() {
                    // Stores the refusal that the check at the top of onCreate reads on the next
                    // launch; NEED_PERMISSION[1] is passed as the property argument the delegate
                    // expects.
                    hasRefusePermission.setValue(this@NewCameraMagnifygActivity, NEED_PERMISSION[1], true)
                    Alerter.hide()
                    Toast.makeText(this@NewCameraMagnifygActivity, "没有相机授权与本地存储权限授权，无法使用！", Toast.LENGTH_SHORT).show()
                    finish()
                }
            })
        }
    }

    /** Binds the preview; in scan mode the picture is taken 2 s later. */
    fun startCamera() {
        bindCamera()
        if (scanStatus) {
            Toast.makeText(this, "请对准开始扫描中", Toast.LENGTH_SHORT).show()
            // The shot is posted on the main looper 2000 ms later; if imageCapture is still null
            // by then, takePhoto returns and no picture is taken.
            Handler(Looper.getMainLooper()).postDelayed({ takePhoto() }, 2000)
        }
    }

    private fun bindCamera() {
        // getInstance returns a future, and the listener runs on the main thread once the provider
        // is ready. Each call adds a new listener, so every rebind repeats the same path.
        val future = ProcessCameraProvider.getInstance(this)
        future.addListener(CameraBindRunnable(future, this, 1), ContextCompat.getMainExecutor(this))
    }

    /** Rebinds the preview to [cameraFacing]. */
    fun applyCameraFacing() = bindCamera()

    /** Back to the back lens and automatic flash, and a fresh preview. */
    fun resetPreview() {
        cameraFacing = CameraSelector.DEFAULT_BACK_CAMERA
        mFlashMode = ImageCapture.FLASH_MODE_AUTO
        // Keeps the button's icon in step with the restored auto mode.
        findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.auto_flash)
        bindCamera()
    }

    fun updateFlashMode() {
        // Changes the flash of the bound capture in place, without a rebind; this does nothing
        // while nothing is bound.
        imageCapture?.flashMode = mFlashMode
    }

    /** Takes a photo into the app's files; the saved file goes on to PhotoProcessTask. */
    fun takePhoto() {
        val capture = imageCapture ?: return
        // Applied before each shot, so a flash choice made since binding takes effect on this
        // picture.
        updateFlashMode()
        // Named after the current time in milliseconds, so a shot at millisecond 1234567 is saved
        // as 1234567.jpg; the app-specific directory needs no storage permission.
        val file = File(getExternalFilesDir(null), "${System.currentTimeMillis()}.jpg")
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // The callback runs on the main executor, so PhotoProcessTask runs on the main
                    // thread here.
                    PhotoProcessTask(file, this@NewCameraMagnifygActivity, 2).run()
                }

                override fun onError(exc: ImageCaptureException) {
                    // A failed capture is only logged; nothing else on screen changes.
                    Log.e("CameraMagnifygActivity", "Photo capture failed: ${exc.message}", exc)
                }
            })
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so its window does not outlive the activity.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        /** The service's credentials (the token path turns them into an access token). */
        const val API_KEY = "YOUR_API_KEY"
        const val SECRET_KEY = "YOUR_SECRET_KEY"

        /** The permissions the consent asks for (the magnifier reads it too). */
        @JvmField
        var permissionList: MutableList<String> = mutableListOf(Manifest.permission.CAMERA)

        /** The stored flags: [0] the grant, [1] the refusal. */
        @JvmField
        val NEED_PERMISSION: Array<KProperty<*>> =
            arrayOf(NewCameraMagnifygActivity::permissionGranted, NewCameraMagnifygActivity::permissionRefused)

        /** Shows the banknote a currency recognition found. */
        @JvmStatic
        fun showCurrencyInfo(activity: RecognitionActivity, bean: CurrencyInfoBean) {
            // Values go into the message as they are, so a null field shows as the text null; the
            // button has no listener and only closes the dialog.
            AlertDialog.Builder(activity)
                .setTitle("识别结果")
                .setMessage("币种：${bean.currencyName}\n代码：${bean.currencyCode}\n面额：${bean.currencyDenomination}\n年份：${bean.year}")
                .setPositiveButton("确定", null)
                .show()
        }
    }
}
