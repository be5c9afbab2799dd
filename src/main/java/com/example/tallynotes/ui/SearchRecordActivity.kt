package com.example.tallynotes.ui

import base.BaseActivity

/** Search the notes. */
class SearchRecordActivity : BaseActivity()
