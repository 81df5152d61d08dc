/*
 * Binds a ConstraintLayout root holding one ViewPager, and keeps a GroupedListComponent as
 * pagerComponent. mapBindings fills two slots, the root in 0 and the pager in 1. Passes write
 * nothing to the pager; they only clear dirtyFlags, which invalidateAll sets to 0x2 and
 * hasPendingBindings tests against zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.BR;
import app.res.ResourceIds;
import app.ui.pager.GroupedListComponent;

public class PagerBinding5 extends PagerBinding4 {

    private static final ViewDataBinding.IncludedLayouts includedViews = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.pager, 1);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at start, so hasPendingBindings() reports pending work until y() first runs.
     */
    private long dirtyFlags = -1;

    public PagerBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedViews, viewsWithIds));
    }

    private PagerBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.viewpager.widget.ViewPager) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer runs before this body, so the -1 is replaced by 0x2 before
        // construction ends.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The viewModel id goes to setItems; other ids return false.
            setItems((GroupedListComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItems(GroupedListComponent items) {
        // Stores without setting a dirty bit or requesting a rebind; setPagerComponent stores and
        // also requests one.
        this.pagerComponent = items;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flags.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setPagerComponent(app.ui.pager.GroupedListComponent pagerComponent) {
        this.pagerComponent = pagerComponent;
        requestRebind();
    }
}
