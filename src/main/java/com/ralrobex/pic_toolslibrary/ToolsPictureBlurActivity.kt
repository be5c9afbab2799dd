package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** Placeholder for issue 11 (the mosaic tool): only the type BlurAlbumClickListener kind 1 names. */
class ToolsPictureBlurActivity : BaseActivity()
