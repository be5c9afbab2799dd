package com.base.toolslibrary.activity
class HuiLvConversionXinActivity : base.BaseActivity()
