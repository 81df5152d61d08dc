/*
 * A ViewDataBinding that hands two id-mapped views of layout zalvero_calendar_view to
 * CalendarBinding: calendar_container as a FrameLayout and days_header_container as a
 * LinearLayout. It holds one variable, viewModel, of type ZalveroCalendarView. Setting it stores
 * the value, sets dirty bit 0x1 and requests a rebind. executeBindings only clears the flags under
 * the instance lock and pushes nothing into the views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.databinding.CalendarBinding;
import app.res.BR;
import biz.i20.campuzcore.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;

/**
 * Generated-form binding of layout zalvero_calendar_view: maps the layout's views to the fields and holds its variables.
 */
public class CampuzCalendarViewBinding extends CalendarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 of the mapped array is the root, so the views with ids take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_container, 1);
        sViewsWithIds.put(R.id.days_header_container, 2);
    }

    /**
     * Every bit stays set until invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public CampuzCalendarViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 covers the root and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CampuzCalendarViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout puts another view type under either id, these casts throw when the binding
        // is built.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[2]);
        setRootTag(root);
        // This schedules the first bind right after construction.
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
            // Any set bit means the view model changed since the last rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than viewModel returns false, leaving the variable to another binding.
        if (BR.viewModel == variableId) {
            // A value of another type makes this cast throw a ClassCastException.
            setViewModel((ZalveroCalendarView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ZalveroCalendarView viewModel) {
        // The value is kept in mViewModel for the layout's users; executeBindings reads nothing
        // from it.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
