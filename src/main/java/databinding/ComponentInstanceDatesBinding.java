/*
 * Binds the date header: a root LinearLayout holding two rows from the same included time-part
 * layout, with a divider between them. Both row bindings are registered as contained.
 * invalidateAll, hasPendingBindings and executeBindings on this binding therefore pass through to
 * each row. It has no variables of its own.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.DetailHeaderBinding;
import app.databinding.ImageTextRowBinding;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout component_instance_dates: maps the layout's views to the fields and holds its variables.
 */
public class ComponentInstanceDatesBinding extends DetailHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 includes component_instance_time_part twice, bound into slots 1 and 2. Slot
        // 3 is the divider, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"component_instance_time_part", "component_instance_time_part"}, new int[] {1, 2}, new int[] {LayoutIds.component_instance_time_part, LayoutIds.component_instance_time_part});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_divider, 3);
    }

    private long mDirtyFlags = -1L;

    public ComponentInstanceDatesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root, the two includes and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ComponentInstanceDatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1. The superclass constructor's parameter order, not the
        // slot order, decides which row becomes dateStart and which becomes dateEnd.
        super(bindingComponent, root, 0, (ImageTextRowBinding) bindings[2], (ImageTextRowBinding) bindings[1], (LinearLayout) bindings[0], (View) bindings[3]);
        // The root wrapper's plain tag, which mapBindings used to find it, is cleared here.
        // setRootTag then attaches this binding to the same root.
        this.dateWrapper.setTag(null);
        setContainedBinding(this.dateEnd);
        setContainedBinding(this.dateStart);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Both rows are dirtied so one pass here refreshes each of them.
        dateStart.invalidateAll();
        dateEnd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: once dateStart reports pending work, dateEnd is not asked.
        return dateStart.hasPendingBindings() || dateEnd.hasPendingBindings();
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
        // Rows run in a fixed order, start then end, after this binding's flag is cleared.
        executeBindingsOn(dateStart);
        executeBindingsOn(dateEnd);
    }
}
