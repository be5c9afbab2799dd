package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** The mosaic tool. */
class ToolsPictureBlurActivity : BaseActivity()
