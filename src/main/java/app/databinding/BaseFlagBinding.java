/*
 * Data binding base with no view references that carries one boolean variable, written by a
 * subclass's setEnabledFlag and read back by getEnabledFlag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFlagBinding extends ViewDataBinding {
    protected boolean enabledFlag;

    protected BaseFlagBinding(Object obj, View view, int n) {
        super(obj, view, n);
    }

    public abstract void setEnabledFlag(boolean enabledFlag);

    public boolean getEnabledFlag() {
        return enabledFlag;
    }
}
