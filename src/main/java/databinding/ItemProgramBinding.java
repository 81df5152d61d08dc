/*
 * Binds a program list row to one ProgramItemHolder view model. The row holds a badge, date,
 * header, arrow, instance info and place views. The superclass is named in full because it shares
 * this class's simple name. Setting the view model marks the single dirty bit and requests a
 * rebind, and executeBindings only clears that bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.program2.ProgramItemHolder;
import app.res.BR;

/**
 * Generated-form binding of layout item_program: maps the layout's views to the fields and holds its variables.
 */
public class ItemProgramBinding extends app.databinding.ItemProgramBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.badge, 1);
        sViewsWithIds.put(R.id.date, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.arrow, 4);
        sViewsWithIds.put(R.id.instance_info, 5);
        // Slots 1 to 6 follow these ids in order, matching the ImageView and TextView casts in the
        // private constructor.
        sViewsWithIds.put(R.id.place, 6);
    }

    private long mDirtyFlags = -1L;

    public ItemProgramBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemProgramBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        setRootTag(root);
        // Tags the root with this binding, then marks it dirty so a first pass is scheduled.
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
        // Only the viewModel id is handled; a ProgramItemHolder is required, and other ids return
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((ProgramItemHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProgramItemHolder viewModel) {
        this.viewModel = viewModel;
        // The view model is held without observing it, so later changes inside it do not by
        // themselves schedule a pass.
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
