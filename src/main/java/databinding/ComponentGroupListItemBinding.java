/*
 * Binds component_group_list_item, whose only content is the included component_group_list_item_in
 * layout, held as the inner TitleImageBinding. It has no variables of its own. Invalidation,
 * pending checks and rebinding are each forwarded to inner, so the outer binding reports pending
 * work whenever the inner one has any.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.GroupListItemBinding;
import app.databinding.TitleImageBinding;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout component_group_list_item: maps the layout's views to the fields and holds its variables.
 */
public class ComponentGroupListItemBinding extends GroupListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots: the root at 0 and the included binding at 1. The index 0 passed to
        // setIncludes places the include directly under the root and names the layout to inflate
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"component_group_list_item_in"}, new int[] {1}, new int[] {LayoutIds.component_group_list_item_in});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ComponentGroupListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComponentGroupListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TitleImageBinding) bindings[1]);
        // Marks inner as contained in this binding, so the inner binding's rebind requests go
        // through this one.
        setContainedBinding(this.inner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating inner as well makes a full refresh reach the included views, not only this
        // binding's flag.
        inner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a pending-bindings check
        // on this binding is not skipped while inner is dirty.
        if (inner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Runs inner's bindings after clearing this binding's flags, so one rebind of the outer
        // layout also applies the included one.
        executeBindingsOn(inner);
    }
}
