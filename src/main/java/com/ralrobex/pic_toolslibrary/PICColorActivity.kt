package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/** Placeholder for issue 10 (the picture colour tool): only the type ToolsClickRouter kind 1 starts. */
class PICColorActivity : BaseActivity()
