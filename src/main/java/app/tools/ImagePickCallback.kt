package app.tools

import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity

/** Placeholder for issue 10 (the watermark screen's pick result): only the type WaterMarkClickListener builds. */
class ImagePickCallback(val activity: ToolsWaterMarkActivity)
