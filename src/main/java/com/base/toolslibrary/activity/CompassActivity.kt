package com.base.toolslibrary.activity

import base.BaseActivity

/** The compass. */
class CompassActivity : BaseActivity()
