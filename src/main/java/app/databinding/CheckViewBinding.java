/*
 * Abstract binding base that keeps a CheckBox, a spacer view and a content view as public final
 * fields, plus a UserSelectionViewHolder in state that subclasses assign through setState.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.userselection.UserSelectionViewHolder;

public abstract class CheckViewBinding extends ViewDataBinding {
    public final CheckBox checkbox;
    public final View spacer;
    public final View content;
    /**
     * Null until a subclass stores a value, for example through setState; getState returns it as
     * stored.
     */
    protected UserSelectionViewHolder state;

    protected CheckViewBinding(Object bindingComponent, View root, int localFieldCount,
                               CheckBox checkbox, View spacer, View content) {
        super(bindingComponent, root, localFieldCount);
        this.checkbox = checkbox;
        this.spacer = spacer;
        this.content = content;
    }

    public abstract void setState(UserSelectionViewHolder state);

    public UserSelectionViewHolder getState() {
        return state;
    }
}
