/*
 * Binds a progress layout that has a FrameLayout root and one ProgressBar, with no variables and
 * no observed fields, so a rebind only clears its dirty flag.
 */
package app.databinding;

import android.view.View;

public class ProgressBinding2 extends ProgressBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray SPARSE_INT_VIEWS;

    static {
        SPARSE_INT_VIEWS = new android.util.SparseIntArray();
        // The progress bar is found by id and placed in slot 1. Slot 0 is the root, which gives
        // the two slots passed to mapBindings.
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.progress, 1);
    }


    public ProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_INT_VIEWS));
    }
    private ProgressBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no local observed fields, so onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
        );
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class sets, and hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and value without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so only invalidateAll() marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to views, so clearing the flag under the lock is all the work done
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
