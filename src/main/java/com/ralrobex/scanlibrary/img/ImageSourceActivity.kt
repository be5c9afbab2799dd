package com.ralrobex.scanlibrary.img

import base.BaseActivity

/** The local images. */
class ImageSourceActivity : BaseActivity()
