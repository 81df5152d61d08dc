/*
 * Backs a debug switch row: the toggle found by id is passed to DebugSwitchBinding, and the
 * binding keeps only a one-bit dirty flag. With no variables accepted, only invalidateAll sets
 * that flag and only executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.DebugSwitchBinding;

/**
 * Generated-form binding of layout partial_debug_switch: maps the layout's views to the fields.
 */
public class PartialDebugSwitchBinding extends DebugSwitchBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // toggle takes slot 1, the slot the private constructor casts to SwitchCompat.
        sViewsWithIds.put(R.id.toggle, 1);
    }

    private long mDirtyFlags = -1L;

    public PartialDebugSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the toggle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartialDebugSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero observed fields, onFieldChange never has a change to handle.
        super(bindingComponent, root, 0, (SwitchCompat) bindings[1]);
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
                // A nonzero flag means a rebind was requested and executeBindings has not run
                // since.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused with false.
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
