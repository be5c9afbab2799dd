package com.example.coloring_book.activity

import base.BaseActivity

/** The offline colouring pictures of one kind (extra classify). */
class OffLineTypeActivity : BaseActivity()
