/*
 * Holds references to an ImageView, a WebView and a text view under a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    /**
     * Filled from the webActionTv argument, so text set through titleView appears on that action
     * view.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final WebView webView;

    /**
     * contentWebLayout is a ConstraintLayout like rootView and sits third; passing it first would
     * compile and make getRoot() return that layout instead.
     */
    public WebImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
                           @NonNull ConstraintLayout contentWebLayout, @NonNull TextView webActionTv,
                           @NonNull WebView webView) {
        this.root = rootView;
        this.imageView = imageView;
        this.titleView = webActionTv;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
