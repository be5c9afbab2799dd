package com.example.tallynotes.ui

import base.BaseActivity

/** Manage the notes. */
class ManageActivity : BaseActivity()
