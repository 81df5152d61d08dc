/*
 * Binding with no view fields that carries one boolean; subclasses implement setEnabled, and
 * getEnabled reads the protected enabled field back.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {

    protected boolean enabled;

    protected FlagBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEnabled(boolean enabled);

    public boolean getEnabled() {
        return enabled;
    }
}
