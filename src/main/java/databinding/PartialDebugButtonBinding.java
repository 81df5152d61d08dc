/*
 * Backs a debug button row. The constructor finds the button by id, passes it to
 * MaterialButtonBinding and marks the binding dirty. The item variable, a DebugButtonItem, is
 * accepted through setVariable or setItem. Storing it sets the dirty bit and requests a rebind,
 * and executeBindings clears the bit under the same lock that hasPendingBindings reads.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.MaterialButtonBinding;
import app.res.BR;
import com.google.android.material.button.MaterialButton;
import debug.DebugButtonItem;

/**
 * Generated-form binding of layout partial_debug_button: maps the layout's views to the fields and holds its variables.
 */
public class PartialDebugButtonBinding extends MaterialButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // button takes slot 1, since slot 0 is the root.
        sViewsWithIds.put(R.id.button, 1);
    }

    private long mDirtyFlags = -1L;

    public PartialDebugButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartialDebugButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at slot 1 that is not a MaterialButton fails this cast.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1]);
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
        if (BR.item == variableId) {
            // Only BR.item is recognized, and any other id returns false and stores nothing.
            setItem((DebugButtonItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable DebugButtonItem item) {
        // The item is stored before the flag changes, so the scheduled rebind sees the new item.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
