package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import base.BaseActivity

/** The photo blend editor. */
class ToolsMainActivity : BaseActivity()
