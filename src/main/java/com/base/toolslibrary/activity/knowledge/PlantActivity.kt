package com.base.toolslibrary.activity.knowledge

import base.BaseActivity

/** The plants. */
class PlantActivity : BaseActivity()
