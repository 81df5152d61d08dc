/*
 * Binds a simple progress item made of a progress bar and an overlay frame, with no variables. The
 * two views are handed to the superclass as fields, and each binding pass only clears the dirty
 * bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ProgressOverlayBinding;

/**
 * Generated-form binding of layout item_progress_simple: maps the layout's views to the fields and holds its variables.
 */
public class ItemProgressSimpleBinding extends ProgressOverlayBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        // The progress bar takes slot 1 and the overlay slot 2, matching the ProgressBar and
        // FrameLayout casts in the private constructor.
        sViewsWithIds.put(R.id.overlay, 2);
    }

    private long mDirtyFlags = -1L;

    public ItemProgressSimpleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0 plus the two views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemProgressSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type in slot 1 or 2 throws ClassCastException here.
        super(bindingComponent, root, 0, (ProgressBar) bindings[1], (FrameLayout) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
