/*
 * Binding for a layout whose root view is itself the MaterialButton, with nothing bound by
 * expression, so a rebind only clears the dirty bits. A DebugButtonItem can be stored two ways.
 * setVariable under BR.viewModel calls setButtonModel, which only stores it. setItem stores it and
 * also schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import debug.DebugButtonItem;

/**
 * A single MaterialButton with no expressions bound. item is stored, but executeBindings
 * reads nothing from it.
 */
public class ButtonBinding2 extends MaterialButtonBinding  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // A list of flags that indicates that which field has been changed inside a ViewModel.
    private long dirtyFlags = -1;

    public ButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // With one slot and no id map, mapBindings fills only slot 0, the root, which is the
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observables are registered, so onFieldChange has nothing to
        // report and returns false.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[0]
        );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and hasPendingBindings stays true until
                // executeBindings clears it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setButtonModel((debug.DebugButtonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonModel(DebugButtonItem ButtonModel) {
        // The item is stored without asking for a rebind, unlike setItem below.
        this.item = ButtonModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(debug.DebugButtonItem item) {
        this.item = item;
        requestRebind();
    }
}
