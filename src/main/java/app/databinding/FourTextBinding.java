/*
 * Bundles a LinearLayout root with four TextViews, textOne through textFour, taken from the
 * constructor arguments tvOne to tvFour.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textTwo;

    /**
     * Four TextView parameters sit next to each other after rlContent, so passing tvTwo, tvThree,
     * tvFour and titleView out of order compiles yet binds the wrong text view to each field.
     */
    public FourTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOne,
                           @NonNull RelativeLayout rlContent, @NonNull TextView tvTwo, @NonNull TextView tvThree, @NonNull
                           TextView tvFour, @NonNull TextView titleView) {
        this.root = rootView;
        this.textOne = tvOne;
        this.textTwo = tvTwo;
        this.textThree = tvThree;
        this.textFour = tvFour;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
