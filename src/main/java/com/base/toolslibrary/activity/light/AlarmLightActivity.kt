package com.base.toolslibrary.activity.light

import base.BaseActivity

/** The alarm light: callers only close it. */
class AlarmLightActivity : BaseActivity()
