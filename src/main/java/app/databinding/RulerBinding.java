/*
 * Gives typed access to a ruler screen: a custom RuleView, a custom horizontal scroll view, a
 * title TextView and the ConstraintLayout root, with the two custom views from
 * com.base.toolslibrary.view.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.toolslibrary.view.MyHorizontalScrollView;
import com.base.toolslibrary.view.RuleView;

import androidx.viewbinding.ViewBinding;

public final class RulerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RuleView ruler;

    @NonNull
    public final MyHorizontalScrollView scrollView;

    @NonNull
    public final TextView titleView;

    /**
     * toolsTitleTv is stored as titleView, while scrollView and ruler keep their names; getRoot()
     * returns rootView.
     */
    public RulerBinding(@NonNull ConstraintLayout rootView,
                        @NonNull MyHorizontalScrollView scrollView, @NonNull TextView toolsTitleTv, @NonNull RuleView
                                ruler,
                        @NonNull ScrollView scrollContent) {
        this.root = rootView;
        this.scrollView = scrollView;
        this.titleView = toolsTitleTv;
        this.ruler = ruler;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
