package app.tools

import android.net.Uri
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import helper.ActionHelper

/** Placeholder for issue 10 (the watermark screen's pick result): only the type WaterMarkClickListener builds. */
class ImagePickCallback(val activity: ToolsWaterMarkActivity) : ActionHelper.Callback {
    override fun onPicked(uri: Uri): Unit = TODO("issue 10")
}
