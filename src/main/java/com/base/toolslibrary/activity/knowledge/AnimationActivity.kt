package com.base.toolslibrary.activity.knowledge

import base.BaseActivity

/** The animations. */
class AnimationActivity : BaseActivity()
