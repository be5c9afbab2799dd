/*
 * Lets the user photograph or pick a permit and have it recognised. onCreate wires the buttons and
 * attaches observers for ScanViewModel's token and permit answers. It also shows a loading dialog
 * and passes the credentials to the model. startCamera creates a fresh file and offers a chooser
 * of gallery and camera. onImageChosen then makes that file the image to recognise and previews
 * it. photoFile survives recreation through the saved state.
 */
package com.ralrobex.scanlibrary.camera

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import app.camera.listeners.CardInfoObserver
import app.camera.listeners.CardScanCallbackObserver
import app.camera.listeners.TokenResultHandler
import app.click2.CardScanClickListener
import app.click2.SketchClickListener
import app.databinding.CardScanBinding
import base.BaseActivity
import com.bumptech.glide.Glide
import com.hbsll.linghuixiaoyuandi.R
import com.ralrobex.scanlibrary.bean.CardInfoBean
import com.ralrobex.scanlibrary.bean.DiscernTokenBean
import com.shared.preferences.GlobalPreferenceManager
import prefs.BooleanStateDelegate
import viewmodel.ScanViewModel
import java.io.File
import kotlin.reflect.KProperty

/**
 * The Hong Kong/Macau or Taiwan permit scan (extra "cardType": 0 Hong Kong/Macau, else Taiwan):
 * after consent and the camera permission, a photo of the permit is taken or chosen, then
 * recognised and its fields shown.
 */
class CardScanActivity : BaseActivity() {
    var binding: CardScanBinding? = null
    /**
     * Set only by onImageChosen, once the photo file is non-empty.
     */
    var imagePath: String? = null
    var cardType = 0
    var scanViewModel: ScanViewModel? = null
    var tokenBean: DiscernTokenBean? = null
    var progressDialog: Dialog? = null

    /** The stored camera grant ([NEED_PERMISSION] names the flag); with it, upload opens the camera at once. */
    val hasPermission = BooleanStateDelegate("ISHASCAMERAPERMISS", false)
    /**
     * A delegated property, so every read goes through hasPermission and reflects the stored flag
     * at that moment.
     */
    val permissionGranted by hasPermission

    /** Where the camera writes the photo; a chosen picture is copied there. */
    private var photoFile: File? = null

    /**
     * A camera capture that writes to EXTRA_OUTPUT usually returns no data. In that case picked is
     * null, and the file the camera wrote is used.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) onImageChosen(result.data?.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalPreferenceManager.init(this)
        // Restored so that a photo the camera wrote while this activity was destroyed is still
        // found by onImageChosen.
        photoFile = savedInstanceState?.getString("photoFile")?.let { File(it) }
        binding = CardScanBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        cardType = intent.getIntExtra("cardType", 0)
        binding!!.uploadButton.setOnClickListener(SketchClickListener(this, 2))
        binding!!.recognizeButton.setOnClickListener(CardScanClickListener(this, 1))

        val model = ViewModelProvider(this)[ScanViewModel::class.java]
        scanViewModel = model
        model.tokenLiveData.observe(this, CardScanCallbackObserver(TokenResultHandler(this)))
        // A failed call (null) reaches the result as a permit with no fields.
        model.cardLiveData.observe(this, CardScanCallbackObserver { CardInfoObserver(this).onChanged(it ?: CardInfoBean()) })
        // The dialog cannot be cancelled and is shown at once, so it stays up until code holding
        // progressDialog dismisses it.
        progressDialog = Dialog(this, R.style.dialog).apply {
            setContentView(R.layout.dialog_loading)
            setCancelable(false)
            show()
        }
        model.setCredentials(NewCameraMagnifygActivity.API_KEY, NewCameraMagnifygActivity.SECRET_KEY)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoFile", photoFile?.path)
    }

    /** Offers the camera and the gallery for a photo of the permit (at once on upload when the grant is stored). */
    fun startCamera() {
        // Each call makes a new timestamped file under filesDir/cards. The authority must match a
        // FileProvider declared for this package, or getUriForFile throws.
        val file = File(File(filesDir, "cards").apply { mkdirs() }, "card_" + System.currentTimeMillis() + ".jpg")
        photoFile = file
        val take = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val choose = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // The gallery intent is the chooser's main target, and the camera capture is added as an
        // extra initial intent.
        imageLauncher.launch(Intent.createChooser(choose, "选择证件照片").putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(take)))
    }

    /** A picked picture ([picked]) or the camera's photo becomes the image to recognise. */
    private fun onImageChosen(picked: Uri?) {
        // Without a prepared file, the result is ignored.
        val file = photoFile ?: return
        if (picked != null) {
            // A picked picture is copied over the prepared file; for a camera photo, the file
            // already holds the image.
            contentResolver.openInputStream(picked)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        // An empty file, as when no bytes were written, changes nothing, so any earlier imagePath
        // and preview stay.
        if (file.length() == 0L) return
        imagePath = file.path
        Glide.with(this).load(file).into(binding!!.cardImage)
        // Clears the previous answer so that it does not appear beside the new photo.
        binding!!.resultText.text = ""
    }

    companion object {
        val NEED_PERMISSION: Array<KProperty<*>> = arrayOf(CardScanActivity::permissionGranted)
    }
}
