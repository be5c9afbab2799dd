/*
 * Holds a LinearLayout root, a title TextView and a RecyclerView; the title comes from the textTv
 * argument.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class TitleRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * textTv and toolsBackIv are both TextViews, so exchanging them compiles and makes titleView
     * point at the other view.
     */
    public TitleRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView textTv,
                                @NonNull RelativeLayout rlTitle, @NonNull TextView toolsBackIv,
                                @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.titleView = textTv;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
