/*
 * Connects a full-screen counter layout, a title view and two included plates (mStartItem and
 * mEndItem), to a FullScreenCounter set as the presenter variable. The plates are contained
 * bindings, so invalidation, pending checks and execution all fan out from this class to both of
 * them. setPresenter stores the presenter, marks the single dirty bit and requests a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CardItem;
import app.databinding.DualItemBinding2;
import app.res.BR;
import app.res.LayoutIds;
import timecounter.FullScreenCounter;

/**
 * Generated-form binding of layout component_time_counter_vm_full_screen: maps the layout's views to the fields and holds its variables.
 */
public class ComponentTimeCounterVmFullScreenBinding extends DualItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The two plates sit at indices 2 and 3 under the root. With title_view at 1, that makes 4
        // slots.
        sIncludes.setIncludes(0, new String[] {"component_time_counter_plate", "component_time_counter_plate"}, new int[] {2, 3}, new int[] {LayoutIds.component_time_counter_plate, LayoutIds.component_time_counter_plate});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
    }

    private long mDirtyFlags = -1L;

    public ComponentTimeCounterVmFullScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentTimeCounterVmFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (CardItem) bindings[2], (CardItem) bindings[3]);
        // Containing both plates routes their rebind requests through this parent's pass rather
        // than scheduling them separately.
        setContainedBinding(this.mStartItem);
        setContainedBinding(this.mEndItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Cascading the invalidation keeps the plates from holding stale state after a full
        // refresh of the screen.
        mStartItem.invalidateAll();
        mEndItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mStartItem.hasPendingBindings()) {
            return true;
        }
        if (mEndItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.presenter == variableId) {
            // This layout's variable is keyed by BR.presenter. A value sent under BR.viewModel is
            // turned away, and setVariable returns false.
            setPresenter((FullScreenCounter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable FullScreenCounter presenter) {
        // The presenter only marks the parent dirty. The plates are not told about it here.
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the start plate, then the end plate, in the same pass as the parent.
        executeBindingsOn(mStartItem);
        executeBindingsOn(mEndItem);
    }
}
