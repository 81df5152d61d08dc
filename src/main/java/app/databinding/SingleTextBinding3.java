/*
 * Binds a layout whose root is a single TextView to an AlphabeticDividerViewHolder variable.
 * setViewModel stores the holder, but executeBindings sets nothing on the view, so a rebind only
 * clears the dirty flag.
 */
package app.databinding;

import android.view.View;

public class SingleTextBinding3 extends LabelBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray SPARSE_INT_VIEWS = null;

    public SingleTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot holds the root TextView, which is handed to the superclass as labelView.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_INT_VIEWS));
    }
    private SingleTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, and no other bit is set anywhere in this class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, cast to AlphabeticDividerViewHolder. Other ids return
        // false.
        if (app.res.BR.viewModel == variableId) {
            setViewModel((app.alphabet.AlphabeticDividerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.alphabet.AlphabeticDividerViewHolder ItemModel) {
        // Stores the value without a dirty bit or requestRebind, and executeBindings reads no
        // variables.
        this.viewModel = ItemModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
