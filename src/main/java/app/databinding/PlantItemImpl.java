/*
 * Binds a plant item layout that declares no variables, so the binding only tracks whether a
 * rebind is pending. The public constructor has mapBindings collect the root and five id-tagged
 * views into a six-slot array; the private one casts them into PlantItemBinding's fields, tags the
 * root with this binding and calls invalidateAll(). From then on invalidateAll() marks work and
 * requests a rebind, executeBindings() clears the mark and hasPendingBindings() reports it, all
 * three sharing mDirtyFlags under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hbsll.linghuixiaoyuandi.R;

public class PlantItemImpl extends PlantItemBinding {

    /**
     * mapBindings puts each view whose id is listed into the slot given here, 1 to 5; with slot 0
     * for the root, that needs the array size of 6 passed in the public constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_root,1);
        sViewsWithIds.put(R.id.headIv,2);
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.plantTitleTv,4);
        sViewsWithIds.put(R.id.plantContentTv,5);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings() reports pending work until invalidateAll() or executeBindings() runs.
     */
    public long mDirtyFlags = -1L;

    public PlantItemImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // bindings[0] is the root layout, the rest follow sViewsWithIds
    private PlantItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's tag under R.id.dataBinding, where
        // DataBindingUtil.getBinding() looks for an existing binding on that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All access to mDirtyFlags happens under this object's lock. invalidateAll() sets the single bit 1
        // before calling requestRebind().
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
