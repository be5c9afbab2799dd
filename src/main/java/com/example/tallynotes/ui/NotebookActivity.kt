package com.example.tallynotes.ui

import base.BaseActivity

/** The notebook. */
class NotebookActivity : BaseActivity()
