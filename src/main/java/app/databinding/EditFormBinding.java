/*
 * Keeps typed references to an edit form's views so callers reach them without findViewById. The
 * constructor takes eleven views in layout order and fills nine public final fields from them
 * under new names: the header edit text and two header icons become inputOne, iconOne and iconTwo,
 * the main area becomes inputContainer and inputTwo, and the bottom tips and footer divider become
 * labelOne, labelTwo and divider. getRoot() returns the LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final EditText inputOne;

    @NonNull
    public final EditText inputTwo;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    /**
     * Arguments are matched by position in layout order, which differs from field declaration
     * order; swapping two ImageView or two EditText arguments compiles but binds the wrong view to
     * each field.
     */
    public EditFormBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout headerLayout,
                           @NonNull EditText headerEditText, @NonNull ImageView headerCloseTv,
                           @NonNull ImageView headerDeleteTv, @NonNull ImageView headerSearchTv,
                           @NonNull LinearLayout mainLayout, @NonNull EditText mainEditText,
                           @NonNull TextView bottomTipOneTv, @NonNull TextView bottomTipTwoTv,
                           @NonNull View footerBtnDivider) {
        this.root = rootView;
        this.inputOne = headerEditText;
        this.iconOne = headerCloseTv;
        this.iconTwo = headerDeleteTv;
        this.inputContainer = mainLayout;
        this.inputTwo = mainEditText;
        this.labelOne = bottomTipOneTv;
        this.labelTwo = bottomTipTwoTv;
        this.divider = footerBtnDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
