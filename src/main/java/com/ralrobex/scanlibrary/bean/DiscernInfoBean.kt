/*
 * Serializable, so entries can be put into a Bundle or an Intent extra; both fields are null until
 * set.
 */
package com.ralrobex.scanlibrary.bean

import java.io.Serializable

/** One entry of the object recognition result: its tag (root) and the object's name (keyword). */
class DiscernInfoBean : Serializable {
    var root: String? = null
    var keyword: String? = null
}
