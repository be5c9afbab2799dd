package com.ralrobex.pic_toolslibrary

/** The picture tools' about page is the settings' about page. */
typealias AboutToolActivity = com.valbelix.setting.AboutToolSetActivity
