/*
 * Concrete binding for the tab/pager layout: it maps the root, tabs and pager into three slots,
 * stores the AccessesComponent given through setViewModel or setVariable, and tracks a dirty flag.
 * executeBindings only clears that flag, so no view is updated from the model here.
 * hasPendingBindings reports true until the first execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.accesses.AccessesComponent;
import app.res.BR;
import app.res.ResourceIds;

import com.google.android.material.tabs.TabLayout;

public class TabPagerBindingImpl extends TabPagerBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Tabs go to slot 1 and pager to slot 2; the constructor reads them back from those
        // indices, and slot 0 is the root.
        sViewsWithIds.put(ResourceIds.tabs, 1);
        sViewsWithIds.put(ResourceIds.pager, 2);
    }
    private final ConstraintLayout root;

    /**
     * -1 leaves every bit set until executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;
    public TabPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TabPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the pager first and the tabs second, the reverse of their slot
        // numbers.
        super(bindingComponent, root, 0
            , (ViewPager) bindings[2]
            , (TabLayout) bindings[1]
            );
        this.root =  (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Any earlier bits are replaced by 0x2 before the rebind is requested.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId
            , Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AccessesComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setViewModel(AccessesComponent ViewModel) {
        // Only stores the component; nothing is marked dirty and no rebind is requested.
        mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
            synchronized(this) {
                mDirtyFlags = 0;
            }
    }

}
