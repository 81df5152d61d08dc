/*
 * Holds a profile text field's four variables: title, subtitle, enabled state and click listener.
 * All setters are left to a subclass, and each getter returns its protected field. That field
 * reads null or false until the subclass writes it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PartialMyProfileTextFieldBinding extends ViewDataBinding {

    protected String title;
    protected String subtitle;
    protected boolean enabled;
    protected View.OnClickListener clickListener;

    /**
     * No views are exposed here, so the constructor only sets up the base binding.
     */
    protected PartialMyProfileTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setEnabled(boolean enabled);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
