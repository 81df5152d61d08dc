/*
 * Binding whose only mapped view is a TextView, with one EntityViewHolder variable. The private
 * constructor takes that view from bindings[0], clears its tag, tags the root and calls
 * invalidateAll. executeBindings then only resets the flags and writes nothing to the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.list4.EntityViewHolder;
import app.res.BR;

public class SingleTextBinding2 extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;

    public SingleTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets the
            // flags to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The constructor registers no observed fields (count 0), so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        if (BR.viewModel == variableId) {

            // Any value other than an EntityViewHolder throws ClassCastException.
            setViewModel((EntityViewHolder) variable);
            handled = true;
        }
        return handled;
    }

    /**
     * Writes the inherited viewModel field without touching mDirtyFlags or requesting a rebind.
     */
    public void setViewModel(EntityViewHolder newValue) {
        this.viewModel = newValue;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private SingleTextBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }
}
