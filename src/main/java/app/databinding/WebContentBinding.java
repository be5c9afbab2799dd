/*
 * Exposes a ConstraintLayout root, a title TextView and a WebView for a web content screen.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView titleView;

    /**
     * titleView and titleContentTv are both TextViews; only the second argument becomes the
     * titleView field, so swapping them changes which label the field targets.
     */
    public WebContentBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView titleView, @NonNull RelativeLayout toolbarLayout, @NonNull TextView titleContentTv,
                             @NonNull WebView webView) {
        this.root = rootView;
        this.titleView = titleView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
