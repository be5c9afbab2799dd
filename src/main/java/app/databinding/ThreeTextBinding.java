/*
 * Holds three TextViews, textOne to textThree, under a ConstraintLayout root, filled from tvOne,
 * tvTwo and tvThree.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textTwo;

    /**
     * A RelativeLayout sits between tvOne and tvTwo in the argument list, so the TextViews are not
     * contiguous; keep that order when constructing.
     */
    public ThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOne,
                            @NonNull RelativeLayout rl, @NonNull TextView tvTwo, @NonNull TextView tvThree) {
        this.root = rootView;
        this.textOne = tvOne;
        this.textTwo = tvTwo;
        this.textThree = tvThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
