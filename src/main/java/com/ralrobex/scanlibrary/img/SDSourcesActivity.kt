package com.ralrobex.scanlibrary.img

import base.BaseActivity

/** The local media lists. */
class SDSourcesActivity : BaseActivity()
