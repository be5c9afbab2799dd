package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** The picture tools' about page. */
class AboutToolActivity : BaseActivity()
