/*
 * Backs a schedule picker that embeds the partial_date_schedule_option layout and a right-now
 * check box. The constructor reads the included binding from slot 1 into optionBody, registers it
 * as a contained binding, and reads the check box from slot 2. The binding itself keeps only a
 * one-bit dirty flag, which invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.TitleDateBinding;
import app.R;

/**
 * Generated-form binding of layout partial_date_schedule_picker: maps the layout's views to the fields and holds its variables.
 */
public class PartialDateSchedulePickerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0, the include at 1 and the check box at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include lives directly under the root, index 0, and its binding is placed at slot 1.
        sIncludes.setIncludes(0, new String[] {"partial_date_schedule_option"}, new int[] {1}, new int[] {R.layout.partial_date_schedule_option});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_now_check_box, 2);
    }

    /**
     * Binding of the included option layout, typed as TitleDateBinding and set once in the
     * constructor.
     */
    public final TitleDateBinding optionBody;

    /**
     * Check box found by right_now_check_box, and because the field is final it stays fixed for
     * the life of the binding.
     */
    public final CheckBox rightNowCheckBox;

    private long mDirtyFlags = -1L;

    public PartialDateSchedulePickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PartialDateSchedulePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.optionBody = (TitleDateBinding) bindings[1];
        setContainedBinding(this.optionBody);
        this.rightNowCheckBox = (CheckBox) bindings[2];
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
