/*
 * Sets up the feedback screen: its layout, the title text, and click handlers on the submit and
 * back views, each given this activity.
 */
package com.valbelix.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.click2.PictureTextClickListener
import app.click2.PictureTextSubmitClickListener
import base.BaseActivity
import com.hbsll.linghuixiaoyuandi.R

/** The feedback page: submitting swaps feed_back_layout_1 for feed_back_layout_2; back closes it. */
class FeedBackSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back_setting)
        // Each !! throws at once if the layout lacks that id.
        findViewById<TextView>(R.id.title_tv)!!.text = "意见反馈"
        findViewById<View>(R.id.submitBtn)!!.setOnClickListener(PictureTextClickListener(this, 3))
        findViewById<View>(R.id.backIv)!!.setOnClickListener(PictureTextSubmitClickListener(this, 3))
    }
}
