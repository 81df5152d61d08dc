/*
 * Binding for a layout with one SwitchCompat, toggleSwitch, and an AllRolesVm variable. The
 * constructor forwards to ViewDataBinding, subclasses implement setViewModel, and getViewModel
 * returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import fensatec.AllRolesVm;

public abstract class ToggleBinding extends ViewDataBinding {

    public final SwitchCompat toggleSwitch;
    protected AllRolesVm viewModel;

    protected ToggleBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat toggleSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setViewModel(AllRolesVm viewModel);

    public AllRolesVm getViewModel() {
        return viewModel;
    }
}
