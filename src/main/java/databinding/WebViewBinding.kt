package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of ac_weather_web_view. */
class WebViewBinding(val root: LinearLayout, val jieqifinish: ImageView, val tabBarLayout: View, val titleBar: TextView, val webView: WebView)
