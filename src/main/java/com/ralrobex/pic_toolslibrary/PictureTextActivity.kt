package com.ralrobex.pic_toolslibrary

import base.BaseActivity

/**
 * Placeholder for issue 11 (the text-on-picture screen): only what BackPressClickListener kind 1
 * and app.click2.PrivacyPolicyClickListener kind 1 use.
 */
class PictureTextActivity : BaseActivity() {
    companion object {
        /** The image pick's result callback for [activity]. */
        @JvmStatic
        fun a(activity: PictureTextActivity): helper.ActionHelper.Callback = TODO("issue 11")
    }
}
