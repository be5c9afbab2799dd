package com.ralrobex.scanlibrary.camera

import androidx.camera.core.CameraSelector
import base.BaseActivity

/**
 * Placeholder for issue 8 (the recognition camera): only what the settings issue's listener files
 * need to compile (app/click2 kinds 1-2 and PictureText(Submit)ClickListener kind 2, app.clicks.MultiActionClickListener kind 2) and the
 * permission list the magnifier (issue 7) hands over in its companion. Issue 8 writes the screen.
 */
class NewCameraMagnifygActivity : BaseActivity() {
    var spyglassMode: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    fun applySpyglassMode(): Unit = TODO("issue 8")

    fun resetPreview(): Unit = TODO("issue 8")

    var mFlashMode = 0

    fun updateFlashMode(): Unit = TODO("issue 8")

    companion object {
        @JvmField
        var permissionList: MutableList<String> = mutableListOf()
    }
}
