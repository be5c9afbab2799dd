package com.ralrobex.pic_toolslibrary.pdf

import base.BaseActivity

/** Image to PDF. */
class ImageToPdfActivity : BaseActivity()
