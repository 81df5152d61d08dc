/*
 * Backs a schedule option row with a title text and a date text, both handed to TitleDateBinding
 * by the constructor. No variables are accepted, so the dirty flag only moves between
 * invalidateAll, which sets it and requests a rebind, and executeBindings, which clears it.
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
import app.databinding.TitleDateBinding;

/**
 * Generated-form binding of layout partial_date_schedule_option: maps the layout's views to the fields.
 */
public class PartialDateScheduleOptionBinding extends TitleDateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_text and date_text take slots 1 and 2, which the private constructor casts to
        // TextView in that order.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.date_text, 2);
    }

    private long mDirtyFlags = -1L;

    public PartialDateScheduleOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartialDateScheduleOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are registered, which matches onFieldChange returning false.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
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
        // Every variable id gets false, and nothing is stored.
        return false;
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
