/*
 * Exposes a title TextView, a RecyclerView and a footer TextView under a ConstraintLayout root;
 * the bottomIntroduceTv argument is kept as footerView.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerFooterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * titleView and bottomIntroduceTv share a type, so swapping them compiles but exchanges the
     * title and footer fields.
     */
    public RecyclerFooterBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView titleView, @NonNull RelativeLayout toolsTitle, @NonNull
                                         RecyclerView recyclerView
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
