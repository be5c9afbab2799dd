/*
 * Groups a LinearLayout root, a ToolbarBinding for back button and title, and a RecyclerView, in
 * the same shape as ToolbarListBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ToolbarRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Takes the toolbar before the recyclerView; ToolbarBinding.bind() can supply the toolbar
     * argument.
     */
    public ToolbarRecyclerBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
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
