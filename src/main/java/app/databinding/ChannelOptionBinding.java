/*
 * Binding shape for a channel push option layout: a nested OptionTitleValueBinding, a
 * SwitchCompat, an EditText and a separate LinearLayout named channelMessageLayout. It holds a
 * ChannelPushOption variable written by the abstract setOption.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import push.option.ChannelPushOption;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ChannelOptionBinding extends ViewDataBinding {
    @NonNull
    public final OptionTitleValueBinding optionBody;
    @NonNull
    public final SwitchCompat channelSwitch;
    @NonNull
    public final EditText channelMessage;
    @NonNull
    public final LinearLayout channelMessageLayout;

    /**
     * Null until a subclass's setOption stores an option; getOption returns it as stored.
     */
    protected ChannelPushOption option;

    /**
     * Stores the four references in argument order; optionBody is a nested binding, so its views
     * are reached through its own fields.
     */
    protected ChannelOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, OptionTitleValueBinding optionBody, SwitchCompat channelSwitch, EditText channelMessage, LinearLayout channelMessageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionBody = optionBody;
        this.channelSwitch = channelSwitch;
        this.channelMessage = channelMessage;
        this.channelMessageLayout = channelMessageLayout;
    }

    public abstract void setOption(@Nullable ChannelPushOption option);

    @Nullable
    public ChannelPushOption getOption() {
        return option;
    }
}
