/*
 * A plain holder in which access_token is null and expires_in is 0 until set.
 */
package com.ralrobex.scanlibrary.bean

/** The recognition service's access token answer (`access_token`, valid for `expires_in` seconds). */
class DiscernTokenBean {
    var access_token: String? = null
    var expires_in: Long = 0
}
