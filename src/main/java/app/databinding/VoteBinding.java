/*
 * Binding for a poll panel whose LinearLayout root holds a title, a description, an items
 * container and a documents container, all found by id. No expressions are bound, so
 * executeBindings only resets the dirty bits. setVariable under BR.viewModel calls setViewModel,
 * which stores the PollComponent in the inherited mViewModel field without scheduling a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.ResourceIds;
import poll.ui.PollComponent;

/**
 * Poll layout with title, description, items documents and documents, none bound by expression.
 * The view model is only stored.
 */
public class VoteBinding extends InfoPanelBinding  {

    private static final IncludedLayouts includes = null;
    /**
     * The four ids map to slots 1 to 4, and slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.component_vote_title, 1);
        viewsWithIds.put(ResourceIds.description, 2);
        viewsWithIds.put(ResourceIds.component_vote_items_container, 3);
        viewsWithIds.put(ResourceIds.documents, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // A list of flags that indicates that which field has been changed inside a ViewModel.
    private long dirtyFlags = -1;

    public VoteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root plus the four views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private VoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so the items documents (slot 3) comes
        // first.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then links this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; hasPendingBindings stays true until the next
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
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((poll.ui.PollComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PollComponent ViewModel) {
        this.mViewModel = ViewModel;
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
}
