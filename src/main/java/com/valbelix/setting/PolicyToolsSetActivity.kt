/*
 * Shows a titled web page. It starts ImmersionBar first, then shows the TITLE extra in both the
 * title bar and the header, and loads the CONTENT extra into the WebView.
 */
package com.valbelix.setting

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import app.click2.AlbumOpenClickListener
import app.databinding.PolicyToolsBinding
import base.BaseActivity

class PolicyToolsSetActivity : BaseActivity() {
    @JvmField
    var binding:PolicyToolsBinding? = null
    @JvmField
    var title:String=""
    @JvmField
    var content:String=""

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ImmersionBar is set up before the binding is inflated and the content view is set.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.init()
        binding=PolicyToolsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        if (intent != null) {
            title = intent.getStringExtra("TITLE").toString();
            content = intent.getStringExtra("CONTENT").toString();
        }
        binding!!.backIv.setOnClickListener(AlbumOpenClickListener(this, 2))
        binding!!.titleTv.setText(title);
        // The same title string appears in both titleTv and headerTv.
        binding!!.headerTv.setText(title);
        // The CONTENT extra is used directly as the address that loadUrl opens.
        binding!!.webView.loadUrl(content)
    }
}
