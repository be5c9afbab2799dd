package com.ralrobex.scanlibrary.camera

import base.BaseActivity

/**
 * The recognition camera (issue 8 writes the screen). The magnifier hands it the permission list
 * it requests through this companion field.
 */
class NewCameraMagnifygActivity : BaseActivity() {
    companion object {
        @JvmField
        var permissionList: MutableList<String> = mutableListOf()
    }
}
