/*
 * Binds a linear layout containing an icon and a message to a SynopsisPlaceholderHolder.
 * mapBindings fills a three-slot array. The constructor passes the icon (slot 2) and the message
 * (slot 1) to the superclass in that order and keeps the layout at slot 0. The holder reaches the
 * shared mViewModel field through setVariable, setState or setViewModel, and executeBindings only
 * resets the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.ResourceIds;
import app.synopsis.list.SynopsisPlaceholderHolder;

public class EmptyMessageBinding extends ItemEmptyDataInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(ResourceIds.empty_message, 1);
        // Slot numbers here differ from the superclass argument order: the icon is passed first
        // even though its slot is 2.
        viewIds.put(ResourceIds.empty_icon, 2);
    }
    // views
    private final android.widget.LinearLayout emptyLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public EmptyMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private EmptyMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.emptyLayout = (android.widget.LinearLayout) bindings[0];
        this.emptyLayout.setTag(null);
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
            // setState stores the holder without a rebind request, while setViewModel below does
            // the same store and then calls requestRebind.
            setState((SynopsisPlaceholderHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(SynopsisPlaceholderHolder State) {
        this.mViewModel = State;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the only work a rebind does: the mask goes to zero, so hasPendingBindings
            // turns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(app.synopsis.list.SynopsisPlaceholderHolder viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }
}
