package com.valbelix.setting
class PolicyToolsSetActivity : base.BaseActivity()
