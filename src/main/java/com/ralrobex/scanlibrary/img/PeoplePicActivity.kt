package com.ralrobex.scanlibrary.img

import base.BaseActivity

/** The people pictures. */
class PeoplePicActivity : BaseActivity()
