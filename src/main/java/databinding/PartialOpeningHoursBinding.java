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
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day", "partial_component_place_week_day"}, new int[] {2, 3, 4, 8, 9, 10, 11}, new int[] {LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day, LayoutIds.partial_component_place_week_day});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.monday, 5);
        sViewsWithIds.put(R.id.friday, 6);
        sViewsWithIds.put(R.id.opening_hours_title, 7);
        sViewsWithIds.put(R.id.tuesday, 12);
    }

    private long mDirtyFlags = -1L;

    public PartialOpeningHoursBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PartialOpeningHoursBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (IconDetailBinding) bindings[2], (IconDetailBinding) bindings[3], (IconDetailBinding) bindings[4], (ConstraintLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (IconDetailBinding) bindings[8], (IconDetailBinding) bindings[9], (IconDetailBinding) bindings[10], (IconDetailBinding) bindings[11], (LinearLayout) bindings[12]);
        setContainedBinding(this.firstDetail);
        setContainedBinding(this.secondDetail);
        setContainedBinding(this.thirdDetail);
        setContainedBinding(this.fourthDetail);
        setContainedBinding(this.fifthDetail);
        setContainedBinding(this.sixthDetail);
        setContainedBinding(this.seventhDetail);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        firstDetail.invalidateAll();
        secondDetail.invalidateAll();
        thirdDetail.invalidateAll();
        fourthDetail.invalidateAll();
        fifthDetail.invalidateAll();
        sixthDetail.invalidateAll();
        seventhDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstDetail.hasPendingBindings()) {
            return true;
        }
        if (secondDetail.hasPendingBindings()) {
            return true;
        }
        if (thirdDetail.hasPendingBindings()) {
            return true;
        }
        if (fourthDetail.hasPendingBindings()) {
            return true;
        }
        if (fifthDetail.hasPendingBindings()) {
            return true;
        }
        if (sixthDetail.hasPendingBindings()) {
            return true;
        }
        if (seventhDetail.hasPendingBindings()) {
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
        executeBindingsOn(firstDetail);
        executeBindingsOn(secondDetail);
        executeBindingsOn(thirdDetail);
        executeBindingsOn(fourthDetail);
        executeBindingsOn(fifthDetail);
        executeBindingsOn(sixthDetail);
        executeBindingsOn(seventhDetail);
    }
}
