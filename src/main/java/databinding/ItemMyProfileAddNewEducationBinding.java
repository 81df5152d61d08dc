/*
 * Binds the add-new-education row to an AddNewEducationItem: no view ids are mapped, so the parent
 * receives only the root, and viewModel is the one variable id setVariable accepts. setViewModel
 * stores the item, raises dirty bit 0x1 under the instance lock and requests a rebind.
 * executeBindings clears the flags that hasPendingBindings checks.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.ContentBinding;
import app.profile5.AddNewEducationItem;
import app.res.BR;

/**
 * Generated-form binding of layout item_my_profile_add_new_education: maps the layout's views to the fields and holds its variables.
 */
public class ItemMyProfileAddNewEducationBinding extends ContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ItemMyProfileAddNewEducationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, since sViewsWithIds is null and no other views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemMyProfileAddNewEducationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        if (BR.viewModel == variableId) {
            // Passing anything that is not an AddNewEducationItem throws ClassCastException here;
            // null is stored as is.
            setViewModel((AddNewEducationItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AddNewEducationItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to clear it, so the
            // flag and the read in hasPendingBindings stay consistent.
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
