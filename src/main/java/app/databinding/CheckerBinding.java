/*
 * A view model can reach this binding through two setters. setVariable with BR.viewModel goes to
 * setItem, which stores the model only. setViewModel stores it and also requests a rebind. No
 * expression reads the view model, so executeBindings just clears dirtyFlags. invalidateAll sets
 * them to 2, and their starting value of -1 keeps a pass pending until the first one runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.ResourceIds;
import fensatec.AllRolesVm;

/**
 * Wraps a single SwitchCompat inside a LinearLayout root, with an AllRolesVm as its viewModel.
 */
public class CheckerBinding extends ToggleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.checker, 1);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public CheckerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root in slot 0 and the checker switch in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException for a value of another type, while null passes
            // and clears the field. Because it goes through setItem rather than setViewModel, this
            // route requests no rebind.
            setItem((AllRolesVm) value);
        } else {
            variableSet = false;
        }
        // False tells the caller that the ID was not handled; this is the result for every ID
        // other than BR.viewModel.
        return variableSet;
    }

    public void setItem(@Nullable AllRolesVm viewModel) {
        // This only stores the viewModel. It sets no flag and requests no rebind, so views are not
        // updated from it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private CheckerBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SwitchCompat) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(fensatec.AllRolesVm viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }
}
