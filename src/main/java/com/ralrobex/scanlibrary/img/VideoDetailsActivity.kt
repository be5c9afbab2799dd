package com.ralrobex.scanlibrary.img

import base.BaseActivity

/** A local video. */
class VideoDetailsActivity : BaseActivity()
