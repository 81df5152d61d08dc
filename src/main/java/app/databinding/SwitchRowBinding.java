/*
 * Binding for a row with a SettingRow2 body and a SwitchCompat, carrying a DatePushOption
 * variable. The constructor forwards to ViewDataBinding and stores both. Subclasses implement
 * setViewModel, and getViewModel returns the protected field, which is null until set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import ralnelia.DatePushOption;

public abstract class SwitchRowBinding extends ViewDataBinding {

    public final SettingRow2 optionBody;
    public final SwitchCompat includedSwitch;
    protected DatePushOption viewModel;

    protected SwitchRowBinding(Object bindingComponent, View root, int localFieldCount, SettingRow2 optionBody,
                               SwitchCompat includedSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.optionBody = optionBody;
        this.includedSwitch = includedSwitch;
    }

    public abstract void setViewModel(DatePushOption viewModel);

    public DatePushOption getViewModel() {
        return viewModel;
    }
}
