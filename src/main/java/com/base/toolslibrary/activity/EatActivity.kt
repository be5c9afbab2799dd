/*
 * Shows a web page in a WebView under a toolbar whose back button gets a PolicyClickListener, with
 * the page address taken from the launching intent's "KEY" extra. onCreate inflates the layout and
 * looks up the toolbar include and the WebView by ID. Only when both exist does it wrap them in a
 * ToolbarWebBinding, set the content view, then read the URL, configure the WebView and load the
 * page. Otherwise it throws, naming the first view it could not find.
 */
package com.base.toolslibrary.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.webkit.WebViewClient
import base.BaseActivity
import app.clicks.PolicyClickListener
import com.hbsll.linghuixiaoyuandi.R
import app.databinding.ToolbarBinding
import app.databinding.ToolbarWebBinding
import com.gyf.immersionbar.ImmersionBar
import androidx.viewbinding.ViewBindings

class EatActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    private var binding: ToolbarWebBinding? = null

    private var url: String = ""

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ImmersionBar.with(this).apply {
            init()
        }
        val view = layoutInflater.inflate(R.layout.activity_eat, null, false)
        // Holds the ID of the view being looked up, so the exception below names whichever view
        // was missing first.
        var missingId = R.id.include_title
        val includeTitle: View? = ViewBindings.findChildViewById(view, R.id.include_title)
        if (includeTitle != null) {
            val toolbar = ToolbarBinding.bind(includeTitle)
            val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webview)
            if (webView != null) {
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                val root = view as LinearLayout
                binding = ToolbarWebBinding(root, toolbar, webView)
                setContentView(root)

                intent?.let {
                    // The string template turns a missing extra into the literal text "null", so
                    // url is never a Kotlin null here.
                    url = "${it.getStringExtra("KEY")}"
                }

                binding!!.toolbar.backButton.setOnClickListener(PolicyClickListener(this, 0))

                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to an outside browser.
                binding!!.webView.webViewClient = WebViewClient()

                val webSettings = binding!!.webView.settings
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                // An HTTPS page may not load HTTP subresources.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                webSettings.allowFileAccess = true
                webSettings.allowContentAccess = true
                // Pages loaded from file URLs may read neither other files nor other origins.
                webSettings.allowFileAccessFromFileURLs = false
                webSettings.allowUniversalAccessFromFileURLs = false

                binding!!.webView.settings.javaScriptEnabled = true
                binding!!.webView.loadUrl(url)
                return
            }
            missingId = R.id.webview
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
