/*
 * Binds a constraint layout with a Flow helper and three text views to an AccessTransactionItem.
 * mapBindings collects five slots. The private constructor passes datetime (3), flow (1), item (4)
 * and name (2) to the superclass in that order and keeps slot 0 as the root. setVariable and
 * setItem store the item without a rebind request, and setViewModel stores it and requests one.
 * executeBindings only clears the dirty mask, because no view reads the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.access.AccessTransactionItem;
import app.res.BR;
import app.res.ResourceIds;

public class FlowItemBinding extends FlowTextBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.flow, 1);
        viewIds.put(ResourceIds.name, 2);
        viewIds.put(ResourceIds.datetime, 3);
        // Array slots follow these numbers, not the superclass parameter order used in the
        // constructor.
        viewIds.put(ResourceIds.item, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public FlowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Array length 5 covers the root at slot 0 plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private FlowItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // runs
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
                // 0x2 is the single bit this binding uses. The field starts at -1, so
                // hasPendingBindings is true both before and after this call, until
                // executeBindings zeroes it.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setItem((AccessTransactionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(AccessTransactionItem Item) {
        this.mViewModel = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(app.access.AccessTransactionItem viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }
}
