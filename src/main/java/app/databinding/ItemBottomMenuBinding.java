/*
 * Abstract data-binding base with no view fields, only three layout variables, a position, a label
 * and a click listener, each stored by an abstract setter in a subclass and returned by a matching
 * getter.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ItemBottomMenuBinding extends ViewDataBinding {

    /**
     * A primitive int, so getPosition returns 0 before setPosition runs, while label and
     * clickListener start as null.
     */
    protected int position;

    protected String label;

    protected View.OnClickListener clickListener;

    protected ItemBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPosition(int position);

    public int getPosition() {
        return position;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return label;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
