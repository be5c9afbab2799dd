package com.example.tallynotes.ui

import base.BaseActivity

/** Record a note. */
class RecordActivity : BaseActivity()
