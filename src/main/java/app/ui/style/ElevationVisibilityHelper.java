/*
 * A ConstraintHelper that pushes its own visibility and elevation onto the views it references.
 * init notes whether android:visibility or android:elevation was given in the layout attributes.
 * When either was, onAttachedToWindow copies the helper's visibility to each referenced view and
 * adds its positive elevation to each view's translationZ. Later setVisibility and setElevation
 * calls go through applyLayoutFeatures on a ConstraintLayout parent instead.
 */
package app.ui.style;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.R;

import androidx.constraintlayout.solver.widgets.VirtualLayout;

/**
 * Calls applyLayoutFeatures on the parent ConstraintLayout, when there is one, after visibility or elevation
 * changes.
 */
public abstract class ElevationVisibilityHelper extends ConstraintHelper {
    /**
     * Neither flag has an initializer, so values written by init during the superclass constructor
     * survive; adding "= false" here would reset them once that constructor returns.
     */
    public boolean applyVisibility;
    public boolean applyElevation;

    /**
     * The ConstraintHelper constructor calls init(attrs), so both flags are settled by the time
     * this constructor returns.
     */
    public ElevationVisibilityHelper(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public void applyLayoutFeaturesInConstraintSet(ConstraintLayout layout) {
        applyLayoutFeatures(layout);
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);
        if (attrs != null) {
            // getIndexCount counts only attributes present in attrs, so the loop sees just those
            // set in XML, in any order.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
            final int N = a.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.ConstraintLayout_Layout_android_visibility) {
                    applyVisibility = true;
                } else if (attr == R.styleable.ConstraintLayout_Layout_android_elevation) {
                    applyElevation = true;
                }
            }
            a.recycle();
        }
    }

    public void onMeasure(VirtualLayout layout, int widthMeasureSpec, int heightMeasureSpec) {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        // With no parent, or a parent of another type, only this view's own visibility changes.
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ConstraintLayout) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Both flags are set only from layout attributes in init, so a helper created without them
        // does nothing here.
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout layout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();

                // Only the first mCount entries of mIds are filled; an id with no matching child
                // in the layout is skipped.
                for (int i = 0; i < mCount; i++) {
                    int id = mIds[i];
                    View view = layout.getViewById(id);
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to each view's translationZ rather than replacing it:
                        // a view at 2 with elevation 4 ends at 6, and a zero or negative elevation
                        // leaves it unchanged.
                        if (applyElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }
}
