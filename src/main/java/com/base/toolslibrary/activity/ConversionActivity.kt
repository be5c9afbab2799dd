package com.base.toolslibrary.activity

import base.BaseActivity

/** A screen app.clicks.MultiActionClickListener kind 0 only closes (onBackPressed); nothing in the code starts it. */
class ConversionActivity : BaseActivity()
