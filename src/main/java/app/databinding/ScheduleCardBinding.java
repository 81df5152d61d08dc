/*
 * Holds the title, action icon and schedule text views of a MaterialCardView card and keeps a
 * PushListItem as its view model. No view is written from that item, so executeBindings only
 * clears the pending flags. Two setters store the item: setSchedule, which setVariable uses, only
 * assigns it, while setViewModel also requests a rebind, a pass that still writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import push.list.PushListItem;
import app.res.BR;
import app.res.ResourceIds;

public class ScheduleCardBinding extends ItemBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Untagged views go to slots 1 to 3 by id; the root card takes slot 0, so mapBindings
        // needs 4 slots.
        VIEW_ID_MAP.put(ResourceIds.title, 1);
        VIEW_ID_MAP.put(ResourceIds.actions, 2);
        VIEW_ID_MAP.put(ResourceIds.schedule, 3);
    }


    private final MaterialCardView mBoundView0;

    private long mDirtyFlags = -1L;

    public ScheduleCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only makes hasPendingBindings report true until the next pass.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel goes through setSchedule, so setting it through setVariable schedules no
        // rebind, unlike setViewModel.
        if (BR.viewModel == variableId) {
            setSchedule((PushListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSchedule( PushListItem schedule) {
        // Writes the same viewModel field that setViewModel writes.
        this.viewModel = schedule;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private ScheduleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots; slot 2 is the actions icon, 3 the schedule text and 1 the title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mBoundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are declared, so there is nothing to react to.
        return false;
    }

    @Override
    public void setViewModel(push.list.PushListItem viewModel) {
        this.viewModel = viewModel;
        // Schedules a pass even though executeBindings reads nothing from viewModel.
        requestRebind();
    }
}
