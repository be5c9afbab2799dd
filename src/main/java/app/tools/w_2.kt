package app.tools

import android.net.Uri
import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity
import helper.ActionHelper

/** Placeholder for issue 11 (the mosaic tool's pick result): only the type BlurAlbumClickListener builds. */
class w_2(val activity: ToolsPictureBlurActivity) : ActionHelper.Callback {
    override fun onPicked(uri: Uri): Unit = TODO("issue 11")
}
