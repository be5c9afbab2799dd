/*
 * Shows a titled web page. The launching intent's TITLE extra goes into the title bar, and its
 * CONTENT extra is loaded into the WebView.
 */
package com.valbelix.setting

import android.os.Bundle
import app.click2.ScreenModeClickListener
import app.databinding.PolicyToolsBinding
import base.BaseActivity

class PolicyDefaultToolsSetActivity : BaseActivity() {
    @JvmField
    var binding: PolicyToolsBinding? = null
    @JvmField
    var title: String = ""
    @JvmField
    var content: String = ""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PolicyToolsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Both extras are converted with toString() before they are stored in the title and
        // content fields.
        if (intent != null) {
            title = intent.getStringExtra("TITLE").toString()
            content = intent.getStringExtra("CONTENT").toString()
        }
        binding!!.backIv.setOnClickListener(ScreenModeClickListener(this, 2))
        binding!!.titleTv.setText(title)
        // content is passed to loadUrl unchanged, so the CONTENT extra has to hold a URL rather
        // than page text.
        binding!!.webView.loadUrl(content)
    }

}
