package app.tools

import com.ralrobex.pic_toolslibrary.ToolsPictureBlurActivity

/** Placeholder for issue 11 (the mosaic tool's pick result): only the type BlurAlbumClickListener builds. */
class w_2(val activity: ToolsPictureBlurActivity)
