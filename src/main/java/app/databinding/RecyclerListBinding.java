/*
 * Holds the ConstraintLayout root, a title TextView and a RecyclerView for a list screen, chosen
 * from eight views passed to the constructor in layout order.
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

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * titleView, toolsBackIv and headerActionTv are all TextViews, so passing them in the wrong
     * positions compiles yet points titleView at another label.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull TextView titleView, @NonNull RelativeLayout toolsTitle, @NonNull TextView toolsBackIv,
                               @NonNull RecyclerView recyclerView, @NonNull LinearLayout footerLayout,
                               @NonNull ConstraintLayout headerLayout, @NonNull TextView headerActionTv) {
        this.root = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the same ConstraintLayout given as rootView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
