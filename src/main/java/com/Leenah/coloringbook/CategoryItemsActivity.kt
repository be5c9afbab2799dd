package com.Leenah.coloringbook

import base.BaseActivity

/** The colouring pictures of one category (extra code). */
class CategoryItemsActivity : BaseActivity()
