/*
 * Holds references to a header screen built around a Lottie animation, a content ConstraintLayout
 * and a footer with action and text views. The constructor receives fifteen views in layout order
 * and keeps seven in public final fields, several under new names; getRoot() returns the outer
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Driven through the Lottie library's LottieAnimationView API, for example setAnimation() and
     * playAnimation().
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Holds the footerActionTv argument; as an AppCompatTextView it also supports AppCompat text
     * features such as auto-sizing.
     */
    @NonNull
    public final AppCompatTextView actionTextView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView footerTextView;

    /**
     * Holds the backTv argument, not footerTitleTv, so text set through this field lands on the
     * view the layout names backTv.
     */
    @NonNull
    public final TextView titleView;

    public LottieHeaderBinding(@NonNull ConstraintLayout rootView,
                               @NonNull LottieAnimationView animationView, @NonNull TextView backTv, @NonNull RelativeLayout
                                       buttonLayout,
                               @NonNull AppCompatImageView buttonIconIv, @NonNull ConstraintLayout contentLayout,
                               @NonNull AppCompatImageView dot2, @NonNull View divider,
                               @NonNull AppCompatImageView dot4, @NonNull AppCompatImageView dot3,
                               @NonNull ConstraintLayout footerLayout, @NonNull TextView footerTitleTv,
                               @NonNull AppCompatTextView footerActionTv, @NonNull TextView footerTextTv,
                               @NonNull AppCompatImageView titleIconIv) {
        this.root = rootView;
        this.animationView = animationView;
        this.titleView = backTv;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.actionTextView = footerActionTv;
        this.footerTextView = footerTextTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
