/*
 * Binds a counter layout made of a label and two copies of the same plate layout, exposed as
 * leftCard and rightCard. mapBindings fills four slots: the root, the two included plates and the
 * label found by id. The binding sets no values itself. Invalidation, pending checks and
 * executeBindings are passed on to both cards, and whole-object changes reported for local fields
 * 0 and 1 set bits 0x1 and 0x2. setItem and setViewModel both store the FooterCounter variable,
 * but only setViewModel requests a rebind, and neither sets a dirty bit.
 */
package app.databinding;

import android.view.View;

public class TimeCounterBinding extends DualItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray SPARSE_INT_VIEWS;

    static {
        // Sized to the four slots passed to mapBindings. Slot 0, the root, hosts both includes.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The same layout is included twice, in slots 1 and 2, giving leftCard and rightCard.
        INCLUDES.setIncludes(0,
                new String[] {"component_time_counter_plate", "component_time_counter_plate"},
                new int[] {1, 2},
                new int[] {app.res.LayoutIds.component_time_counter_plate, app.res.LayoutIds.component_time_counter_plate});
        SPARSE_INT_VIEWS = new android.util.SparseIntArray();
        // The label has no binding expression and is found by id, then placed in slot 3.
        SPARSE_INT_VIEWS.put(app.res.ResourceIds.label, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TimeCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INT_VIEWS));
    }
    private TimeCounterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1, which onFieldChange handles.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[3]
                , (CardItem) bindings[1]
                , (CardItem) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.leftCard);
        setContainedBinding(this.rightCard);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, separate from the 0x1 and 0x2 bits that
                // onFieldChange sets. Both cards are invalidated before requestRebind.
                mDirtyFlags = 0x8L;
        }
        leftCard.invalidateAll();
        rightCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first, then leftCard and then rightCard, and the
        // first pending one returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftCard.hasPendingBindings()) {
            return true;
        }
        if (rightCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.res.BR.viewModel == variableId) {
            // BR.viewModel is routed through setItem, which stores the value without a rebind.
            // Other ids return false.
            setItem((timecounter.FooterCounter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(timecounter.FooterCounter Item) {
        this.viewModel = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 sets 0x1 and id 1 sets 0x2, and only for BR._all. Any other id or field returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTimerFlagOne((CardItem) object, fieldId);
            case 1 :
                return onChangeTimerFlagTwo((CardItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerFlagOne(CardItem TimerFlag, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimerFlagTwo(CardItem TimerFlag, int fieldId) {
        if (fieldId == app.res.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the cards run, so a change during that work sets a new bit.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(leftCard);
        androidx.databinding.ViewDataBinding.executeBindingsOn(rightCard);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(timecounter.FooterCounter viewModel) {
        this.viewModel = viewModel;
        // Unlike setItem, this schedules a rebind, although executeBindings binds only the two
        // cards.
        requestRebind();
    }
}
