package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import app.res.BR;
import app.res.ResourceIds;
import app.ui.pager.GroupedListComponent;

public class PagerBinding5 extends PagerBinding4 {

    private static final ViewDataBinding.i_2 includedViews = null;
    /**
     * Only the pager has an id, in slot 1. The root is slot 0, so the array holds 2.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.pager, 1);
    }

    private final ConstraintLayout rootLayout;

    /**
     * All bits are set at start, so M() reports pending work until y() first runs.
     */
    private long dirtyFlags = -1;

    public PagerBinding5(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.S(bindingComponent, root, 2, includedViews, viewsWithIds));
    }

    private PagerBinding5(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.viewpager.widget.ViewPager) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        a0(root);
        O();
    }

    @Override
    public boolean M() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void O() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        Y();
    }

    @Override
    protected boolean T(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }

    }

    @Override
    public boolean d0(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItems((GroupedListComponent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItems(GroupedListComponent items) {
        // y() never reads items, so no dirty bit is set and no rebind is requested.
        this.items = items;
    }

    @Override
    protected void y() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
