package com.base.toolslibrary.draw

import base.BaseActivity

/** The trace and shape drawing screen (extra 标题). */
class Drawing3Activity : BaseActivity()
