/*
 * Exposes a title TextView, a RecyclerView and a footer TextView under a LinearLayout root;
 * bottomIntroduceTv is stored as footerView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerWithTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * titleView and bottomIntroduceTv are both TextViews, so exchanging their positions compiles
     * but swaps the title and footer fields.
     */
    public RecyclerWithTitleBinding(@NonNull LinearLayout rootView,
                                    @NonNull TextView titleView, @NonNull RelativeLayout toolsTitle, @NonNull RecyclerView recyclerView
        , @NonNull TextView bottomIntroduceTv) {
        this.root = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.footerView = bottomIntroduceTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
