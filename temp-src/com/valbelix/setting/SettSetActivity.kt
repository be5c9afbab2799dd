package com.valbelix.setting
class SettSetActivity : base.BaseActivity()
