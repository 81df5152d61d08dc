package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import ralnelia.RalneLiaOption;

/**
 * Abstract base pairing a SettingRow2 with a switch.
 */
public abstract class SwitchRowBinding extends ViewDataBinding {

    public final SettingRow2 settingRow;
    public final SwitchCompat switchView;
    /**
     * Null until a subclass sets it through setViewModel.
     */
    protected RalneLiaOption viewModel;

    protected SwitchRowBinding(Object bindingComponent, View root, int localFieldCount, SettingRow2 settingRow,
                               SwitchCompat switchView) {
        super(bindingComponent, root, localFieldCount);
        this.settingRow = settingRow;
        this.switchView = switchView;
    }

    public abstract void setViewModel(RalneLiaOption viewModel);
}
