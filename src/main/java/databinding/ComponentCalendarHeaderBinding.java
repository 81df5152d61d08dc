/*
 * Binds the calendar header layout: its calendar widget and week container are found by id and
 * passed to the parent binding. The one handler variable can be set through setVariable or
 * setHandler. It is stored in the parent's handler field and sets the single dirty bit, and the
 * binding pass then clears that bit without touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.R;
import app.calendar5.CalendarHeaderView;
import app.res.BR;
import biz.i20.campuzcore.ng.engine.component.calendar.calendarheader.widget.ZalveroCalendarView;

/**
 * Generated-form binding of layout component_calendar_header: maps the layout's views to the fields and holds its variables.
 */
public class ComponentCalendarHeaderBinding extends app.databinding.ComponentCalendarHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the calendar view lands in slot 1 and the week container in slot
        // 2 of the three-slot array.
        sViewsWithIds.put(R.id.calendar, 1);
        sViewsWithIds.put(R.id.week_container, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x1 until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ComponentCalendarHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentCalendarHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ZalveroCalendarView) bindings[1], (LinearLayout) bindings[2]);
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
        // Any other id returns false, so the caller can tell that this layout does not declare
        // that variable.
        if (BR.handler == variableId) {
            setHandler((CalendarHeaderView) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable CalendarHeaderView handler) {
        // Storing the handler alone changes no view; the dirty bit and requestRebind schedule the
        // pass.
        this.handler = handler;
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
