package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** The picture tools' settings. */
class PicToolsSettingActivity : BaseActivity()
