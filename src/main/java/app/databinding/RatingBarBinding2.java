/*
 * Binds a layout whose only view is a MaterialRatingBar, found by id and handed to
 * RatingBarBinding. It has no variables and no observed fields: setVariable accepts any id,
 * onFieldChange reports no change, and executeBindings only clears dirtyFlags. As a result,
 * binding never writes to the rating bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIds;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingBarBinding2 extends RatingBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The rating bar id maps to slot 1 and slot 0 is the root, giving the two slots passed to
        // mapBindings.
        sViewsWithIds.put(ResourceIds.mrb, 1);
    }

    public RatingBarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RatingBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialRatingBar) bindings[1]
        );
        // All bits are set until invalidateAll replaces them with bit 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean result;
            if (this.dirtyFlags != 0) {
                result = true;
                return result;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing else runs here. Clearing the flag makes hasPendingBindings report false
            // until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
