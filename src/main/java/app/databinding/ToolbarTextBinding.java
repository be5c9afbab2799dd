/*
 * Groups a LinearLayout root, one TextView and a ToolbarBinding whose backButton and titleView
 * give access to the toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Unlike the other toolbar bindings here, textView comes before toolbar in the argument list.
     */
    public ToolbarTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
                              @NonNull ToolbarBinding toolbar) {
        this.root = rootView;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
