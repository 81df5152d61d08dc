/*
 * Holds the views of a configurable option row: an icon, title, subtitle, detail and footer texts,
 * an action icon, a checkbox, a radio button and three ConstraintLayout Flow helpers. The subclass
 * supplies all eleven through the constructor, and they stay fixed for the binding's lifetime. A
 * ChannelListItem is the bound state, written by the abstract setOptionState and returned by
 * getOptionState.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import app.channellist.ChannelListItem;

public abstract class OptionListBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    /**
     * The three Flow helpers draw nothing; each places the views it references, so changing which
     * views they reference changes the row's layout.
     */
    public final Flow leadingFlow;
    public final Flow trailingFlow;
    public final Flow buttonFlow;
    public final TextView subtitleView;
    public final ImageView actionIcon;
    /**
     * Both a checkbox and a radio button are present in the layout; which one shows depends on the
     * implementation.
     */
    public final CheckBox checkBox;
    public final RadioButton radioButton;
    public final TextView detailView;
    public final TextView footerView;
    /**
     * Null until setOptionState in a subclass assigns it.
     */
    protected ChannelListItem optionState;

    protected OptionListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleView
        , Flow leadingFlow
        , Flow trailingFlow
        , Flow buttonFlow
        , TextView subtitleView
        , ImageView actionIcon
        , CheckBox checkBox
        , RadioButton radioButton
        , TextView detailView
        , TextView footerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.leadingFlow = leadingFlow;
        this.trailingFlow = trailingFlow;
        this.buttonFlow = buttonFlow;
        this.subtitleView = subtitleView;
        this.actionIcon = actionIcon;
        this.checkBox = checkBox;
        this.radioButton = radioButton;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    public abstract void setOptionState(ChannelListItem optionState);

    public ChannelListItem getOptionState() {
        return optionState;
    }
}
