/*
 * Binds view_user_picker_item_selectable: a CheckBox and two plain Views, spacer and content,
 * found by id go to the CheckViewBinding superclass. A UserSelectionViewHolder variable is stored
 * in the inherited state field. setState sets dirty bit 0 and schedules a pass. executeBindings
 * clears the bit and writes nothing to the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CheckViewBinding;
import app.res.BR;
import app.userselection.UserSelectionViewHolder;

/**
 * Generated-form binding of layout view_user_picker_item_selectable: maps the layout's views to the fields and holds its variables.
 */
public class ViewUserPickerItemSelectableBinding extends CheckViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // checkbox takes slot 1, spacer slot 2 and content slot 3, in the order the private
        // constructor reads them.
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.spacer, 2);
        sViewsWithIds.put(R.id.content, 3);
    }

    private long mDirtyFlags = -1L;

    public ViewUserPickerItemSelectableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 leaves slot 0 outside the ids mapped here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewUserPickerItemSelectableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // spacer and content are cast only to View, so any view type in the layout fits there;
        // only the checkbox cast can fail.
        super(bindingComponent, root, 0, (CheckBox) bindings[1], (View) bindings[2], (View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the sole bit, so hasPendingBindings reads true until the next pass.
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
            // A null state is accepted and stored. A non-UserSelectionViewHolder fails the cast,
            // and any other id returns false.
            setState((UserSelectionViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(@Nullable UserSelectionViewHolder state) {
        // The field is written before the bit and the rebind request, so a pass scheduled by this
        // call sees the new state.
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
            // Only resets the dirty bit; the state value is not read here.
            mDirtyFlags = 0;
        }
    }
}
