package com.base.toolslibrary.activity.light

import base.BaseActivity

/** The flashlight. */
class FlashLightActivity : BaseActivity()
