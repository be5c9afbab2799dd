package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** The picture tools' policy page. */
class PolicyToolsActivity : BaseActivity()
