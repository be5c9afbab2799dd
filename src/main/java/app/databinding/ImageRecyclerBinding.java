/*
 * Gives typed access to a screen with a content image, a RecyclerView, and a next button made of
 * an ImageView and its background View, all under a ConstraintLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView btnNextIv;

    /**
     * Typed as plain View, so only View methods such as setOnClickListener or setVisibility are
     * available on it without a cast.
     */
    @NonNull
    public final View btnNextView;

    /**
     * contentImgIv becomes imageView, btnNext becomes btnNextIv and homeNextBackground becomes
     * btnNextView; getRoot() returns the ConstraintLayout passed as rootView.
     */
    public ImageRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contentImgIv,
                                @NonNull RecyclerView recyclerView, @NonNull ImageView btnNext, @NonNull View homeNextBackground,
                                @NonNull TextView btnNextTv) {
        this.root = rootView;
        this.imageView = contentImgIv;
        this.recyclerView = recyclerView;
        this.btnNextIv = btnNext;
        this.btnNextView = homeNextBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
