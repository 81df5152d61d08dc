/*
 * Backs a date-time interval layout made of two included partial_contest_time layouts, a
 * layout_root ConstraintLayout and a barrier view. The constructor hands the four slots to
 * ButtonPairBinding and registers the included bindings rightButton and endDateTime as children.
 * invalidateAll, hasPendingBindings and executeBindings handle this binding's own dirty bit first
 * and then forward to both children. setViewModel stores the viewModel variable, marks the binding
 * dirty and asks for a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.ButtonPairBinding;
import app.databinding.TripleTextBinding;
import app.place.PartialDateTimeIntervalView;
import app.res.BR;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout partial_date_time_interval: maps the layout's views to the fields and holds its variables.
 */
public class PartialDateTimeIntervalBinding extends ButtonPairBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at 0, two includes and two id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The same layout is included twice directly under the root, and the copies land in slots
        // 2 and 3, both cast to TripleTextBinding.
        sIncludes.setIncludes(0, new String[] {"partial_contest_time", "partial_contest_time"}, new int[] {2, 3}, new int[] {LayoutIds.partial_contest_time, LayoutIds.partial_contest_time});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 1);
        // barrier takes slot 4 and is passed on as a plain View.
        sViewsWithIds.put(R.id.barrier, 4);
    }

    private long mDirtyFlags = -1L;

    public PartialDateTimeIntervalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PartialDateTimeIntervalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (TripleTextBinding) bindings[2], (TripleTextBinding) bindings[3], (View) bindings[4]);
        setContainedBinding(this.rightButton);
        setContainedBinding(this.endDateTime);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // A full invalidation cascades to both included bindings before this one requests its
        // rebind.
        rightButton.invalidateAll();
        endDateTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only once this binding's own flag is clear, and either child having work makes
        // the whole binding pending.
        if (rightButton.hasPendingBindings()) {
            return true;
        }
        if (endDateTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null value that is not a PartialDateTimeIntervalView fails the cast with
            // ClassCastException.
            setViewModel((PartialDateTimeIntervalView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PartialDateTimeIntervalView viewModel) {
        this.viewModel = viewModel;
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
        // Included bindings run after this binding's flag is reset, rightButton first.
        executeBindingsOn(rightButton);
        executeBindingsOn(endDateTime);
    }
}
