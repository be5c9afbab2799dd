/*
 * Holds a LinearLayout root with a ToolbarBinding and a WebView, so callers can set the toolbar
 * title and load pages through webView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ToolbarWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Standard android.webkit.WebView; content is shown in it through calls such as loadUrl or
     * loadDataWithBaseURL.
     */
    @NonNull
    public final WebView webView;

    public ToolbarWebBinding(@NonNull LinearLayout rootView,
                             @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
