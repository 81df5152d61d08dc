/*
 * Binds the component_filter_block layout by finding its id-bearing views once, at construction,
 * and passing them to the superclass. It has no variables. The constructor tags the root and marks
 * the binding dirty, but executeBindings only clears that flag, so a rebind writes nothing to the
 * views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.gridlayout.widget.GridLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;

/**
 * Generated-form binding of layout component_filter_block: maps the layout's views to the fields and holds its variables.
 */
public class ComponentFilterBlockBinding extends app.databinding.ComponentFilterBlockBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 of the bindings array holds the root. The size of
        // 3 passed to mapBindings must stay one more than the highest slot here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layouts, 1);
        sViewsWithIds.put(R.id.vocabulary_name, 2);
    }

    /**
     * Starts with all bits set so the binding counts as pending until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ComponentFilterBlockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentFilterBlockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (GridLayout) bindings[1], (TextView) bindings[2]);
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
        // The layout declares no variables, so every id is rejected.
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
