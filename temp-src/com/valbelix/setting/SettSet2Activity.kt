package com.valbelix.setting
class SettSet2Activity : base.BaseActivity()
