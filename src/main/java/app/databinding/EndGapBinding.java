/*
 * Binds a layout whose ConstraintLayout root includes one TwoTextBinding3 as header and holds an
 * end_gap view. mapBindings fills three slots: the root in 0, the include in 1 and end_gap in 2.
 * The binding sets no values of its own; each pass clears dirtyFlags and runs the header's
 * bindings. hasPendingBindings and invalidateAll also cover the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;

public class EndGapBinding extends HeaderFooterBinding {

    private static final ViewDataBinding.IncludedLayouts includedViews;
    private static final SparseIntArray viewsWithIds;

    static {
        includedViews = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 is the root, which contains the include; the included layout fills slot 1.
        includedViews.setIncludes(0, new String[]{"component_event_workshop_schedule_date"}, new int[]{1}, new int[]{LayoutIds.component_event_workshop_schedule_date});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.end_gap, 2);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public EndGapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedViews, viewsWithIds));
    }

    private EndGapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the header, dispatched in onFieldChange.
        super(bindingComponent, root, 1,
                (app.databinding.TwoTextBinding3) bindings[1],
                (android.view.View) bindings[2]);
        setContainedBinding(this.header);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Resets the header too, so its views are redrawn with the next pass.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEventSchedule((app.databinding.TwoTextBinding3) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEventSchedule(app.databinding.TwoTextBinding3 EventSchedule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // executeBindings reads no bits, so 0x1 only marks this binding pending until the
                // next pass.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs on every pass, so header changes are flushed even though no bit here selects them.
        ViewDataBinding.executeBindingsOn(this.header);
    }

}
