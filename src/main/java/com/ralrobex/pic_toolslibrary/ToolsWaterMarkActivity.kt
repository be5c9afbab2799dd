package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** Placeholder for issue 10 (the text watermark screen): only the type WaterMarkClickListener kind 1 names. */
class ToolsWaterMarkActivity : BaseActivity()
