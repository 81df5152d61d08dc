/*
 * Binding base with no views of its own and one boolean variable, flag. setFlag is abstract, and
 * getFlag returns the protected field, which is false by default.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class UserVerifiedBadgeBinding extends ViewDataBinding {

    protected boolean flag;

    protected UserVerifiedBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFlag(boolean flag);

    public boolean getFlag() {
        return flag;
    }
}
