/*
 * Looks up the light view and its two colour buttons once in onCreate and keeps them in lateinit
 * fields. The click listeners are given this activity.
 */
package com.base.toolslibrary.activity.light

import android.os.Bundle
import android.view.View
import app.drawboard.SaveDrawingClickListener
import app.drawboard.BrushClickListener
import app.drawboard.ToolClickListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/**
 * The screen light: the cyan and yellow buttons paint [lightView] (app.drawboard
 * SaveDrawingClickListener kind 1 and BrushClickListener kind 1), back is ToolClickListener kind 1.
 */
class MultiLightActivity : BaseActivity() {
    /**
     * Set in onCreate; reading any of these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cyanButton: View
    lateinit var yellowButton: View
    lateinit var lightView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_light)
        lightView = findViewById(R.id.lightView)
        cyanButton = findViewById(R.id.cyanButton)
        yellowButton = findViewById(R.id.yellowButton)
        cyanButton.setOnClickListener(SaveDrawingClickListener(this, 1))
        yellowButton.setOnClickListener(BrushClickListener(this, 1))
        findViewById<View>(R.id.back).setOnClickListener(ToolClickListener(this, 1))
    }

    /** Marks [item] as the selected colour button and the other one as not selected. */
    fun selectLight(item: View) {
        // Compared by identity, so a view that is neither button clears both selections.
        cyanButton.isSelected = item === cyanButton
        yellowButton.isSelected = item === yellowButton
    }
}
