/*
 * Abstract base for a settings block: a TitleSubtitleBinding header, two SwitchCompat toggles and
 * their LinearLayout container, plus a ChannelWorkshopComponent variable that subclasses store
 * through setData. getData returns the protected field, which is null until it is set.
 */
package app.databinding;

import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.workshop.ChannelWorkshopComponent;

public abstract class SwitchBinding extends ViewDataBinding {
    // views
    public final TitleSubtitleBinding header;
    public final SwitchCompat notifySwitch;
    public final SwitchCompat switchOff;
    public final LinearLayout switchContainer;
    // variables
    protected ChannelWorkshopComponent data;
    protected SwitchBinding(Object localFieldComponent, android.view.View root, int localFieldCount
            , TitleSubtitleBinding header, SwitchCompat notifySwitch, SwitchCompat switchOff
            , LinearLayout switchContainer) {
        super(localFieldComponent, root, localFieldCount);
        this.header = header;
        this.notifySwitch = notifySwitch;
        this.switchOff = switchOff;
        this.switchContainer = switchContainer;
    }

    public abstract void setData(ChannelWorkshopComponent data);

    public ChannelWorkshopComponent getData() {
        return data;
    }
}
