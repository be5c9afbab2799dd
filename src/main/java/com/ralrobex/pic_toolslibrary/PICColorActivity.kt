package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** The picture tools' colour screen: only started from the main menu. */
class PICColorActivity : BaseActivity()
