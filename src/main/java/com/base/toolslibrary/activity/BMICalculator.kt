package com.base.toolslibrary.activity

import base.BaseActivity

/** The BMI input screen that BMIResult returns to; only started, so it is a plain screen. */
class BMICalculator : BaseActivity()
