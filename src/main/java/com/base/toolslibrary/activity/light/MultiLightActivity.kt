package com.base.toolslibrary.activity.light

import android.view.View
import base.BaseActivity

/** The screen light in selectable colours. */
class MultiLightActivity : BaseActivity() {
    lateinit var currentItem: View
    lateinit var yellowButton: View
    lateinit var lightView: View
    val colorView: View get() = lightView

    fun selectLight(item: View) {
        currentItem = item
    }

    fun selectItem(item: View) = selectLight(item)
}
