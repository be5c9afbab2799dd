package com.base.toolslibrary.activity.light

import base.BaseActivity

/** The alarm light. */
class AlarmLightActivity : BaseActivity()
