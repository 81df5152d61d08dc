/*
 * Backs a date-pager tab. The constructor collects a ConstraintLayout and two text views by id,
 * passes them to TwoTextBinding and marks the binding dirty. Its one variable, a
 * DatePagerViewHolder named viewModel, is set through setVariable or setViewModel. Each set raises
 * the dirty bit and requests a rebind, and executeBindings clears the bit again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.TwoTextBinding;
import app.res.BR;
import ui.datepager.DatePagerViewHolder;

/**
 * Generated-form binding of layout partial_date_pager_tab: maps the layout's views to the fields and holds its variables.
 */
public class PartialDatePagerTabBinding extends TwoTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // root_layout is an inner view filed at slot 1, separate from the layout root held at slot
        // 0.
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.first_text, 2);
        sViewsWithIds.put(R.id.second_text, 3);
    }

    private long mDirtyFlags = -1L;

    public PartialDatePagerTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PartialDatePagerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Returning true tells the caller this binding handles the viewModel id, and a value
            // of another type makes the cast throw ClassCastException.
            setViewModel((DatePagerViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DatePagerViewHolder viewModel) {
        // The reference is stored before the flag is set, so the rebind that follows sees the new
        // value.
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
    }
}
