/*
 * Holds the views of a settings screen section: four SwitchCompat toggles, title, subtitle, value
 * and detail texts, and the root ConstraintLayout. The subclass passes all nine views to the
 * constructor. A SettingsItem is the bound state, stored by the abstract setSettingsItem and read
 * back by getSettingsItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsItem;

public abstract class SettingsSwitchBinding extends ViewDataBinding {
    /**
     * Four separate switches, exposed as four fields rather than a collection, so each is
     * addressed by name.
     */
    public final SwitchCompat switchOne;
    public final SwitchCompat switchTwo;
    public final SwitchCompat switchThree;
    public final SwitchCompat switchFour;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final TextView valueText;
    public final TextView detailText;
    /**
     * Null until setSettingsItem in a subclass stores an item.
     */
    protected SettingsItem settingsItem;

    protected SettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat switchOne
        , SwitchCompat switchTwo
        , SwitchCompat switchThree
        , SwitchCompat switchFour
        , TextView titleText
        , TextView subtitleText
        , ConstraintLayout rootLayout
        , TextView valueText
        , TextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.valueText = valueText;
        this.detailText = detailText;
    }
    /**
     * Implementations decide how the item's data reaches the four switches and the texts.
     */
    public abstract void setSettingsItem(SettingsItem settingsItem);

    public SettingsItem getSettingsItem() {
        return settingsItem;
    }
}
