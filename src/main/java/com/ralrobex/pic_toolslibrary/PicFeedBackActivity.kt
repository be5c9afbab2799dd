/*
 * Inflates the feedback layout in onCreate and gives its submit and back buttons to two router
 * objects, each built with this activity and kind 3, which decide what a click does.
 */
package com.ralrobex.pic_toolslibrary

import android.os.Bundle
import app.click.handlers.ClipboardClickRouter
import app.click.handlers.FeedbackClickRouter
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** Feedback: the form, and after submit the thanks panel. */
class PicFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first: before it the lookups below find no views and setting a
        // listener fails.
        setContentView(R.layout.activity_pic_feed_back)
        findViewById<android.view.View>(R.id.feed_back_submit).setOnClickListener(FeedbackClickRouter(this, 3))
        findViewById<android.view.View>(R.id.feed_back_back).setOnClickListener(ClipboardClickRouter(this, 3))
    }
}
