/*
 * Binds a toolbar layout: bind() looks up the back button and title view by id under a given root,
 * then wraps the root, which must be a ConstraintLayout, together with them. The first view not
 * found stops the search and its resource name goes into a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hbsll.linghuixiaoyuandi.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleView;

    public ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
                          @NonNull TextView titleView) {
        this.root = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * id is set before each lookup so that, on a break, it names the view just missed; a root
     * holding toolsBackIv but not toolsTitleTv leaves id as R.id.toolsTitleTv, and the message
     * names that entry.
     */
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolsBackIv;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.toolsTitleTv;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ToolbarBinding((ConstraintLayout) rootView, backButton, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
