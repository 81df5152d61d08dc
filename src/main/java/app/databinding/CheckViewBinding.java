package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.userselection.UserSelectionViewHolder;

/**
 * Pairs a check box with a spacer view. state has no setter here and is written only by
 * subclasses.
 */
public abstract class CheckViewBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final View spacer;
    protected UserSelectionViewHolder state;

    protected CheckViewBinding(Object bindingComponent, View root, int localFieldCount,
                               CheckBox checkBox, View spacer) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.spacer = spacer;
    }
}
