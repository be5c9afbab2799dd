/*
 * Reads the screen size, scales the text size to it, and attaches the back, colour, font and done
 * listeners. Each listener gets this activity and reads or changes its public fields. Text colour
 * and typeface start as black and the default face.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ListView
import app.ui.adapters.FontListAdapter
import app.ui.listeners.ColorPickerListener
import app.ui.listeners.FinishActivityListener
import app.ui.listeners.FontListListener
import app.ui.listeners.TextRenderListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** Types the text for the second page, with its colour and font; done hands it back as a bitmap. */
class AddTextPageActivity : BaseActivity() {
    @JvmField var textColor = Color.BLACK
    lateinit var textInput: EditText
    @JvmField var typeface: Typeface = Typeface.DEFAULT
    @JvmField var screenWidth = 0
    @JvmField var screenHeight = 0
    @JvmField var textSize = 0f
    /**
     * These stay null here, since nothing in onCreate fills them.
     */
    @JvmField var fontDialog: Dialog? = null
    @JvmField var fontListView: ListView? = null
    @JvmField var fontNames: Array<String>? = null
    @JvmField var fontAdapter: FontListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_text_page)
        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels
        // 120 px at a 1080 px width, kept in proportion: a 720 px width gives 80.
        textSize = 120f * screenWidth / 1080
        textInput = findViewById(R.id.textInput)
        findViewById<View>(R.id.textBack).setOnClickListener(FinishActivityListener(this))
        findViewById<View>(R.id.colorButton).setOnClickListener(ColorPickerListener(this))
        findViewById<View>(R.id.fontButton).setOnClickListener(FontListListener(this))
        findViewById<View>(R.id.textDone).setOnClickListener(TextRenderListener(this))
    }
}
