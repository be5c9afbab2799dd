/*
 * Wraps a detail list screen: of ten views given to the constructor in layout order, the
 * ConstraintLayout root, the title TextView and the RecyclerView are kept in public final fields,
 * and getRoot() returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * titleView must be the second argument; the other four TextViews share its type, so a
     * misplaced one compiles and binds the wrong label to titleView.
     */
    public RecyclerListDetailBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView titleView, @NonNull RelativeLayout rlTitle, @NonNull TextView toolsBackIv,
                                     @NonNull RecyclerView recyclerView, @NonNull LinearLayout rightContainer,
                                     @NonNull TextView headerLeftTv, @NonNull ConstraintLayout headerLayout,
                                     @NonNull TextView headerActionTv, @NonNull TextView headerRightTv) {
        this.root = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
