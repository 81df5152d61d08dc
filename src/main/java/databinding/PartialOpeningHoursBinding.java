/*
 * Binds the opening-hours partial, which includes the same week-day layout seven times alongside
 * an arrow, a detail container, an image, a title and a week container. Each included layout gets
 * its own child binding, registered with setContainedBinding, so the parent's invalidation,
 * pending check and execution reach all seven children. The single OpeningHoursSection variable,
 * state, is stored by setState and flags only the parent's bit 1. executeBindings clears the
 * parent's flags, then executes each child in order from Monday through Sunday.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.DashboardBinding;
import app.databinding.IconDetailBinding;
import app.place.OpeningHoursSection;
import app.res.BR;
import app.res.LayoutIds;

/**
 * Generated-form binding of layout partial_opening_hours: maps the layout's views to the fields and holds its variables.
 */
public class PartialOpeningHoursBinding extends DashboardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are thirteen slots in total. The includes are declared under index 0, the root,
        // which holds all seven week-day layouts at indices 2, 3, 4, 8, 9, 10 and 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day"}, new int[] {2, 3, 4, 8, 9, 10, 11}, new int[] {LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day});
        sViewsWithIds = new SparseIntArray();
        // Plain views take the remaining indices 1, 5, 6, 7 and 12, so together with the includes
        // and the root every slot from 0 to 12 is filled.
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.first_detail, 5);
        sViewsWithIds.put(R.id.fifth_detail, 6);
        sViewsWithIds.put(R.id.opening_hours_title, 7);
        sViewsWithIds.put(R.id.week, 12);
    }

    private long mDirtyFlags = -1L;

    public PartialOpeningHoursBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PartialOpeningHoursBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots holding includes arrive as child bindings rather than views, hence the
        // IconDetailBinding casts. The superclass receives all twelve non-root entries in index
        // order.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (IconDetailBinding) bindings[2], (IconDetailBinding) bindings[3], (IconDetailBinding) bindings[4], (ConstraintLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (IconDetailBinding) bindings[8], (IconDetailBinding) bindings[9], (IconDetailBinding) bindings[10], (IconDetailBinding) bindings[11], (LinearLayout) bindings[12]);
        // setContainedBinding attaches each day's child binding to this one as its container. The
        // day fields are read here, after super has run.
        setContainedBinding(this.monday);
        setContainedBinding(this.tuesday);
        setContainedBinding(this.wednesday);
        setContainedBinding(this.thursday);
        setContainedBinding(this.friday);
        setContainedBinding(this.saturday);
        setContainedBinding(this.sunday);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the children as well means a full rebind also refreshes every included day
        // row.
        monday.invalidateAll();
        tuesday.invalidateAll();
        wednesday.invalidateAll();
        thursday.invalidateAll();
        friday.invalidateAll();
        saturday.invalidateAll();
        sunday.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only once the parent's own flags are clean, and the first pending
        // child ends the scan.
        if (monday.hasPendingBindings()) {
            return true;
        }
        if (tuesday.hasPendingBindings()) {
            return true;
        }
        if (wednesday.hasPendingBindings()) {
            return true;
        }
        if (thursday.hasPendingBindings()) {
            return true;
        }
        if (friday.hasPendingBindings()) {
            return true;
        }
        if (saturday.hasPendingBindings()) {
            return true;
        }
        if (sunday.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.state == variableId) {
            setState((OpeningHoursSection) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(@Nullable OpeningHoursSection state) {
        this.state = state;
        synchronized (this) {
            // Only the parent is flagged and the children's flags stay as they are, so a state
            // change alone does not mark any day row as pending.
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
        // Each call runs a child's pending bindings, so a child flagged earlier is brought up to
        // date in the same pass as the parent.
        executeBindingsOn(monday);
        executeBindingsOn(tuesday);
        executeBindingsOn(wednesday);
        executeBindingsOn(thursday);
        executeBindingsOn(friday);
        executeBindingsOn(saturday);
        executeBindingsOn(sunday);
    }
}
