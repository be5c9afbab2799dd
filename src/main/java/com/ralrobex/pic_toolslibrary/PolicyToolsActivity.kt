package com.ralrobex.pic_toolslibrary

/** The picture tools' policy page is the settings' policy page (TITLE shown, CONTENT loaded). */
typealias PolicyToolsActivity = com.valbelix.setting.PolicyToolsSetActivity
