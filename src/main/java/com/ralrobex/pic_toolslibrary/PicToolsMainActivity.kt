package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** The picture tools' main menu. */
class PicToolsMainActivity : BaseActivity()
