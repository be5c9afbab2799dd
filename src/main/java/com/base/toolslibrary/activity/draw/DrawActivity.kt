/*
 * Runs a drawing screen built around a PaletteView. onCreate binds the toolbar, the canvas and
 * five bottom cards, then setupBarView and setupBottomBar style the bars and attach a click
 * listener to each card. The options menu, matched by item title, opens a stroke colour picker,
 * opens a brush size dialog seeded from brushSize, or saves the canvas bitmap as a PNG. Saving
 * first reads a stored consent flag through AppPreferences, which onCreate must have set. With
 * consent it checks storage permission; without it, it shows a BottomDialog that is given the same
 * grant/deny callback.
 */
package com.base.toolslibrary.activity.draw

import android.Manifest
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import base.BaseActivity
import com.base.toolslibrary.view.PaletteView
import com.hbsll.linghuixiaoyuandi.R
import common.AppConfig
import dialog.BottomDialog
import helper.ImageSaver
import common.PermissionDialogListener
import utils.AppPreferences
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import app.click.handlers.ActivityClickListener
import app.click.handlers.ClipboardClickRouter
import app.click.handlers.CompressClickRouter
import app.click.handlers.FeedbackClickRouter
import app.click.handlers.PdfClickRouter
import app.click.handlers.ToolbarClickRouter
import java.text.SimpleDateFormat
import java.util.Date
import listeners.BrushSizeShowListener
import listeners.MediaScanListener
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import app.util.DrawPenColorListener

class DrawActivity : BaseActivity() {
    @JvmField
    var brushSize = 6
    /**
     * The lateinit views are assigned only in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paletteView: PaletteView
    lateinit var toolbar: Toolbar
    lateinit var sizeCard: CardView
    lateinit var colorCard: CardView
    lateinit var saveCard: CardView
    lateinit var clearCard: CardView
    lateinit var undoCard: CardView
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置布局
        setContentView(R.layout.activity_lib_draw_tool)
        // Assigned before any menu item can be chosen, because the save-as-picture branch reads
        // AppPreferences.preference to decide whether to ask for consent.
        AppPreferences.preference = getSharedPreferences(packageName, 0)
        val rootContainerview = findViewById<ViewGroup>(R.id.root)
        toolbar = findViewById(R.id.toolbar_wid)
        paletteView = findViewById(R.id.paletteView)
        colorCard = findViewById(R.id.card1)
        sizeCard = findViewById(R.id.card2)
        saveCard = findViewById(R.id.card3)
        clearCard = findViewById(R.id.card4)
        undoCard = findViewById(R.id.card5)
        // Both setup calls run after every findViewById above, since they dereference toolbar and
        // the card fields.
        setupBarView()
        setupBottomBar()
    }
    private fun setupBarView() {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.appbarColor)
        immersionBar.navigationBarColor(R.color.backgroundColor)
        immersionBar.init()
        toolbar.title = "画板"
        setSupportActionBar(toolbar)
        // Not null here, because setSupportActionBar has just installed an action bar for the
        // toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // Attached after setSupportActionBar, which installs its own navigation handler on the
        // toolbar, so this listener is the one that stays.
        toolbar.setNavigationOnClickListener(ActivityClickListener(this, 1))
    }
    private fun setupBottomBar() {
        // Only the save card gets the highlighted background. Each card hands its click to a
        // separate listener object built with this activity and the value 1.
        saveCard.setCardBackgroundColor(resources.getColor(R.color.SelectedBackColor))
        colorCard.setOnClickListener(ToolbarClickRouter(this, 1))
        sizeCard.setOnClickListener(PdfClickRouter(this, 1))
        saveCard.setOnClickListener(CompressClickRouter(this, 1))
        clearCard.setOnClickListener(ClipboardClickRouter(this, 1))
        undoCard.setOnClickListener(FeedbackClickRouter(this, 1))
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_draw, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items are told apart by comparing their title with string resources, so menu titles must
        // match these strings exactly. The three checks are independent ifs, and the method always
        // ends in the superclass call.
        val itemText = item.title as String
        if (itemText == getString(R.string.strokeColor)) {
            val builder = com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(this)
            builder.setTitle("Choose color")
            builder
                .initialColor(resources.getColor(R.color.colorPrimary))
            // Only the positive button gets a listener, and the colour chosen in the picker is
            // passed to DrawPenColorListener.
            val colorListener = DrawPenColorListener(this)
            builder
                .setPositiveButton("OK", colorListener)
            builder.build().show()
        }
        if (itemText == getString(R.string.brushSize)) {
            val builder = AlertDialog.Builder(this, 0)
            // Both buttons have null listeners, so they only close the dialog; the dialog and seek
            // bar are handed on through the show listener instead.
            builder.setPositiveButton(R.string.determine, null)
            builder.setNegativeButton(R.string.cancle, null)
            val alertDialog = builder.create()
            alertDialog.setTitle(getString(R.string.brushSize))
            val layout = layoutInflater.inflate(R.layout.dialog_hbdx, null)
            alertDialog.setView(layout)
            val seekbar = layout.findViewById<DiscreteSeekBar>(R.id.discreteSeekBar)
            seekbar.progress = brushSize
            alertDialog.setOnShowListener(BrushSizeShowListener(this, alertDialog, seekbar))
            alertDialog.show()
            // 设置对话框的宽度
            val lp = alertDialog.window!!.attributes
            // Integer division runs first: on a 1080-pixel-wide screen, 1080 / 10 * 9 = 972, and
            // on 1085 pixels it is still 108 * 9 = 972.
            lp.width = (resources.displayMetrics.widthPixels / 10 * 9)
            alertDialog.window!!.attributes = lp
        }
        if (itemText == getString(R.string.SaveasPicture)) {
            val callbackAdapter = object : AppConfig.PermissionGate.PermissionListener {
                override fun onDenied() {
                    Toast.makeText(this@DrawActivity, this@DrawActivity.getString(R.string.CheckStorage), Toast.LENGTH_SHORT).show()
                }

                override fun onGranted() {
                    // Any exception from building the bitmap or writing it lands in the catch and
                    // shows a failure toast. A null path from ImageSaver.save skips the media scan
                    // without any toast. The file name uses the current time to the second, so
                    // 14:05:09 gives Image-14-05-09.png.
                    try {
                        val path = ImageSaver.save(paletteView.buildBitmap(), "/工具箱/简易画板/", "Image-" + SimpleDateFormat("HH-mm-ss").format(Date()) + ".png")
                        if (path != null) {
                            MediaScannerConnection.scanFile(this@DrawActivity, arrayOf(path), null, MediaScanListener(this@DrawActivity, path))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(this@DrawActivity, "图片保存失败", Toast.LENGTH_SHORT).show()
                    }
                }

            }
            // Reads the stored flag from the preferences, typed by its default value
            val agreedPref = AppConfig.permissionAgreedPref
            val key = agreedPref.key
            val defaultValue = agreedPref.defaultValue
            val preferences: SharedPreferences = AppPreferences.preference
            val agreed: Any = when (defaultValue) {
                is Long -> preferences.getLong(key, defaultValue)
                is String -> preferences.getString(key, defaultValue)!!
                is Int -> preferences.getInt(key, defaultValue)
                is Boolean -> preferences.getBoolean(key, defaultValue)
                is Float -> preferences.getFloat(key, defaultValue)
                else -> throw IllegalArgumentException("This type can be get from Preferences")
            }
            // The cast requires the flag's default value to be a Boolean. With consent, the
            // current permission state decides directly: no runtime request is made here, and a
            // missing grant only shows the storage toast.
            if (agreed as Boolean) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    callbackAdapter.onGranted()
                } else {
                    callbackAdapter.onDenied()
                }
            } else {
                // Without consent, the dialog is shown and then given the same callback object, so
                // its confirm handler can reach onGranted or onDenied.
                val bottomDialog = BottomDialog(this, R.style.dialog)
                bottomDialog.show()
                bottomDialog.setConfirmListener(PermissionDialogListener(this, callbackAdapter))
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
