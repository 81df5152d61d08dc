/*
 * Three bits record changes: 0x1 when local field 0 reports BR._all, 0x2 for a new view model and
 * 0x4 for a full invalidate. executeBindings passes the view model down into the included binding
 * when 0x2 or 0x4 is set, and runs the include's own pass every time. hasPendingBindings and
 * invalidateAll both cover this binding and the include together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.BR;
import app.res.LayoutIds;
import app.res.ResourceIds;
import ralnelia.DatePushOption;

/**
 * Switch row with an included option row. Its DatePushOption view model is forwarded into that
 * include.
 */
public class SendNowBinding extends SwitchRowBinding  {


    private static final IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;

    // views
    private final LinearLayout boundView0;

    // dirty bits of pending changes
    private long dirtyFlags = -1L;

    static {
        // Three slots: the partial_general_option3 include under root slot 0 lands in slot 1, and
        // the switch is found by id in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0
                , new String[] {"partial_general_option3"}
                , new int[] {1}
                , new int[] {LayoutIds.partial_general_option3});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ResourceIds.send_now_switcher, 2);
    }

    public SendNowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SendNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local id 0, holds the included optionBody.
        super(bindingComponent, root, 1, (SettingRow2) bindings[1], (SwitchCompat) bindings[2]);
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        // Links optionBody to this binding as its container.
        setContainedBinding(this.optionBody);
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (optionBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate replaces the bits with 0x4 and invalidates the include as well, so
            // both rebind.
            dirtyFlags = 0x4L;
        }
        optionBody.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0: {
                // The object is cast to SettingRow2; any local id other than 0 reports no change.
                return onChangeSwitchState((SettingRow2) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSwitchState(SettingRow2 object, int fieldId) {
        // Only fieldId BR._all sets bit 0x1 and returns true, which requests a rebind; other field
        // ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }




    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Unknown ids return false; a value that is not a DatePushOption fails the cast.
            setViewModel((DatePushOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setViewModel(DatePushOption ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass push the new view model into optionBody.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are cleared, so a view model set during this pass is forwarded now
        // and again on the pass its bit schedules.
        DatePushOption viewModel = this.viewModel;

        // Mask 0x6 selects 0x2 and 0x4. After setViewModel the flags are 0x2, 0x2 & 0x6 is 0x2,
        // and the view model is forwarded; with only 0x1 set, 0x1 & 0x6 is 0 and forwarding is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.optionBody.setViewModel(viewModel);
        }
        // Runs on every pass and after the forward, so the include applies the value just given to
        // it plus any changes of its own in the same pass.
        ViewDataBinding.executeBindingsOn(this.optionBody);
    }
}
