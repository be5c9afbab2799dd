package com.ralrobex.pic_toolslibrary.pdf

import base.BaseActivity

/** Placeholder for issue 12 (the PDF-to-images result screen): only the type SettingClickRouter kind 3 finishes. */
class PdfToImgConversionActivity : BaseActivity()
