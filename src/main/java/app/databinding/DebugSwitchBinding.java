/*
 * Base binding that exposes a single SwitchCompat as the final field toggle and declares no
 * variables; a subclass passes the switch in through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding base: one labelled switch of the debug menu.
 */
public abstract class DebugSwitchBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat toggle;

    protected DebugSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = toggle;
    }
}
