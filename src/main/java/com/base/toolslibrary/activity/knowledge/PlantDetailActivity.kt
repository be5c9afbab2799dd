package com.base.toolslibrary.activity.knowledge

import base.BaseActivity

/** One plant. */
class PlantDetailActivity : BaseActivity()
