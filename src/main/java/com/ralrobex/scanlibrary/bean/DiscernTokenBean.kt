package com.ralrobex.scanlibrary.bean

/** The recognition service's access token (placeholder for issue 8, which writes the beans). */
class DiscernTokenBean {
    var access_token: String? = null
}
