/*
 * Binds a checkbox item layout whose one CheckedTextView is passed to the superclass, alongside a
 * MultiChoiceState variable. mapBindings returns a two-slot array, with the root at 0 and the
 * checked label at 1. Setting the state through setState or setVariable stores it, sets the single
 * dirty bit and schedules a rebind. executeBindings then clears the bit without touching the
 * label.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CheckedItemBinding;
import app.res.BR;
import choicedialog.MultiChoiceState;

/**
 * Generated-form binding of layout saas_multiple_choice_checkbox_item: maps the layout's views to the fields and holds its variables.
 */
public class SaasMultipleChoiceCheckboxItemBinding extends CheckedItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot must stay below the array size of 2 given to mapBindings.
        sViewsWithIds.put(R.id.checked_label, 1);
    }

    /**
     * All bits are set at first; invalidateAll in the constructor leaves 0x1, and each pass resets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    public SaasMultipleChoiceCheckboxItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SaasMultipleChoiceCheckboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckedTextView) bindings[1]);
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
        if (BR.state == variableId) {
            // A value of another type throws ClassCastException here.
            setState((MultiChoiceState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(@Nullable MultiChoiceState state) {
        // The state is stored before the dirty bit is set, so the scheduled pass reads the new
        // value.
        this.state = state;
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
