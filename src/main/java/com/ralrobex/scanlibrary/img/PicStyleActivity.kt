package com.ralrobex.scanlibrary.img

import base.BaseActivity

/** The picture style screen. */
class PicStyleActivity : BaseActivity()
