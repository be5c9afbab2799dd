/*
 * Implements PlantListItemBinding for a list item layout with no bound variables, so the only
 * state kept is whether bindings are pending. Construction runs mapBindings over the root to fill
 * a six-slot array, casts slots 1 to 5 into the inherited fields, clears the root layout's tag,
 * stores this binding on the root and invalidates. mDirtyFlags is shared by invalidateAll(),
 * executeBindings() and hasPendingBindings(): the first sets it, the second zeros it, the third
 * tests it.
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

public class PlantListItemImpl extends PlantListItemBinding {

    /**
     * Tells mapBindings which slot each listed id fills; slots 1 to 5 are used here and slot 0 is
     * the root, hence the count of 6 in the public constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_root, 1);
        sViewsWithIds.put(R.id.headIv,2);
        sViewsWithIds.put(R.id.ll, 3);
        sViewsWithIds.put(R.id.plantTitleTv, 4);
        sViewsWithIds.put(R.id.plantContentTv, 5);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() returns true until invalidateAll() replaces it with 1 or executeBindings() clears it to 0.
     */
    public long mDirtyFlags = -1L;

    public PlantListItemImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // bindings[0] is the root layout, the rest follow sViewsWithIds
    private PlantListItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only inside synchronized(this). invalidateAll() stores 1 there, then
        // calls requestRebind() outside the lock.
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
