/*
 * Backs a date-interval picker built from two included layouts plus an add text view, an all-day
 * switch and a start LinearLayout. The constructor hands all five slots to SettingsBinding and
 * registers the included bindings end and rowB as children. invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own dirty bit and then forward to both children.
 * setSettings stores the settings variable, marks the binding dirty and requests a rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.HeaderFooterBinding;
import app.databinding.ImageWithIncludeBinding;
import app.databinding.SettingsBinding;
import app.place.PartialDateIntervalView;
import app.res.BR;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout partial_date_interval_select: maps the layout's views to the fields and holds its variables.
 */
public class PartialDateIntervalSelectBinding extends SettingsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: the root at 0, the two includes and the three id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit directly under the root, index 0. The first name goes to slot 5 and
        // the second to slot 3, which the private constructor casts to HeaderFooterBinding and
        // ImageWithIncludeBinding respectively.
        sIncludes.setIncludes(0, new String[] {"component_event_workshop_schedule_line", "component_event_workshop_schedule_line_closeble"}, new int[] {5, 3}, new int[] {LayoutIds.component_event_workshop_schedule_line, LayoutIds.component_event_workshop_schedule_line_closeble});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add, 1);
        sViewsWithIds.put(R.id.all_day_switch, 2);
        // The id slots 1, 2 and 4 interleave with the include slots 3 and 5.
        sViewsWithIds.put(R.id.start, 4);
    }

    private long mDirtyFlags = -1L;

    public PartialDateIntervalSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PartialDateIntervalSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (SwitchCompat) bindings[2], (ImageWithIncludeBinding) bindings[3], (LinearLayout) bindings[4], (HeaderFooterBinding) bindings[5]);
        setContainedBinding(this.end);
        setContainedBinding(this.rowB);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Children are invalidated too, so a full refresh also reaches the included layouts.
        end.invalidateAll();
        rowB.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for this binding, even when its own flag
        // is 0.
        if (end.hasPendingBindings()) {
            return true;
        }
        if (rowB.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.settings == variableId) {
            setSettings((PartialDateIntervalView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSettings(@Nullable PartialDateIntervalView settings) {
        this.settings = settings;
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
        // Children run only after this binding's own flag has been cleared, end first and then
        // rowB.
        executeBindingsOn(end);
        executeBindingsOn(rowB);
    }
}
