/*
 * Pairs a LinearLayout root with a ToolbarBinding, so toolbar views are reached as
 * toolbar.backButton and toolbar.titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ToolbarContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Built separately, for example with ToolbarBinding.bind() on the toolbar's root view, and
     * passed in.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    public ToolbarContainerBinding(@NonNull LinearLayout rootView,
                                   @NonNull ToolbarBinding toolbar, @NonNull FrameLayout webContainer) {
        this.root = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
