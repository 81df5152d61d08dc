/*
 * Binds the partial_poll_checkbox_text layout to a PollChoiceItem kept in the superclass's
 * viewModel field. The constructor hands the CheckBox found under R.id.check_box (slot 1 of two)
 * to the superclass and marks the binding dirty. setViewModel stores the item, sets bit 0 and
 * requests a rebind, and executeBindings clears the flags. The binding counts as pending from
 * construction until its first executeBindings.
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
import poll2.PollChoiceItem;
import app.databinding.CheckBoxBinding;
import app.res.BR;

/**
 * Generated-form binding of layout partial_poll_checkbox_text: maps the layout's views to the fields and holds its variables.
 */
public class PartialPollCheckboxTextBinding extends CheckBoxBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 1);
    }

    /**
     * The constructor replaces this with 0x1; any non-zero value makes hasPendingBindings return
     * true.
     */
    private long mDirtyFlags = -1L;

    public PartialPollCheckboxTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PartialPollCheckboxTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means changes inside the PollChoiceItem are not tracked, so
        // onFieldChange returns false.
        super(bindingComponent, root, 0, (CheckBox) bindings[1]);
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
        // A non-matching id yields false; a matching id with an object that is not a
        // PollChoiceItem throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PollChoiceItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PollChoiceItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR rather than assignment keeps bits set by earlier calls until executeBindings
            // clears them.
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
