package com.ralrobex.scanlibrary.camera

import base.BaseActivity

/** The recognition camera. */
class NewCameraMagnifygActivity : BaseActivity()
