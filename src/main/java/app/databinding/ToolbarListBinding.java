/*
 * Combines a LinearLayout root, a ToolbarBinding for the toolbar views and a RecyclerView for the
 * list.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Argument order is root, toolbar, recyclerView; the toolbar binding can come from
     * ToolbarBinding.bind().
     */
    public ToolbarListBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
                              @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
