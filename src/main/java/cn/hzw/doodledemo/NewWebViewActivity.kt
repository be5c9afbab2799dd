/*
 * Shows the page from the "url" intent extra in a WebView below a status-bar spacer and a title
 * bar with a close image. onCreate binds the four child views by hand and throws if any is absent.
 * Only after all are found does it set the content and switch the status bar to dark text. It then
 * sizes the spacer and sets up and loads the WebView.
 */
package cn.hzw.doodledemo

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.click.handlers.ActivityClickRouter
import base.BaseActivity
import androidx.viewbinding.ViewBindings
import com.hbsll.linghuixiaoyuandi.R
import databinding.WebViewBinding
import com.gyf.immersionbar.ImmersionBar

class NewWebViewActivity : BaseActivity() {
    private var binding: WebViewBinding? = null

    companion object {
        @JvmField
        val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.ac_weather_web_view, null, false)
        // Tracks which child view is being bound, for the error message
        var missingId = R.id.jieqifinish
        val jieqifinish = ViewBindings.findChildViewById<ImageView>(view, R.id.jieqifinish)
        if (jieqifinish != null) {
            // missingId is moved on before each lookup, so when one fails it already names that
            // view; for example, a missing titleBar leaves R.id.titleBar for the message.
            missingId = R.id.tabBarLayout
            val tabBarLayout = ViewBindings.findChildViewById<View>(view, R.id.tabBarLayout)
            if (tabBarLayout != null) {
                missingId = R.id.titleBar
                val titleBar = ViewBindings.findChildViewById<TextView>(view, R.id.titleBar)
                if (titleBar != null) {
                    missingId = R.id.webView
                    val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
                    if (webView != null) {
                        val root = view as LinearLayout
                        binding = WebViewBinding(root, jieqifinish, tabBarLayout, titleBar, webView)
                        setContentView(root)

                        val immersionBar = ImmersionBar.with(this)
                        immersionBar.statusBarDarkFont(true, 0.2f)
                        immersionBar.init()
                        // The spacer takes the status bar's height so the rest of the layout
                        // starts below it; without layout params it keeps whatever size the layout
                        // gave it.
                        val lp = binding!!.tabBarLayout.layoutParams
                        if (lp != null) {
                            lp.height = ImmersionBar.getStatusBarHeight(this)
                            binding!!.tabBarLayout.layoutParams = lp
                        }

                        val s: WebSettings = binding!!.webView.settings
                        // Scripts may open windows and use DOM storage; zoom is off, the viewport
                        // is the view's own width and pages are laid out in a single column.
                        s.javaScriptCanOpenWindowsAutomatically = true
                        s.javaScriptEnabled = true
                        s.domStorageEnabled = true
                        s.setSupportZoom(false)
                        s.builtInZoomControls = false
                        s.useWideViewPort = false
                        s.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                        s.loadWithOverviewMode = true
                        // Clicks on the close image go to ActivityClickRouter with code 0.
                        binding!!.jieqifinish.setOnClickListener(ActivityClickRouter(this, 0))
                        val url = intent.getStringExtra("url")

                        // With no url extra nothing is loaded and the WebView stays blank.
                        if (url != null) {
                            binding!!.webView.loadUrl(url)
                        }
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
