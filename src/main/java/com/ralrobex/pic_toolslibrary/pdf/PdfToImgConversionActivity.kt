package com.ralrobex.pic_toolslibrary.pdf

import base.BaseActivity

/** Placeholder for issue 12 (the PDF conversion result): only the type SettingClickRouter kind 3 closes. */
class PdfToImgConversionActivity : BaseActivity()
