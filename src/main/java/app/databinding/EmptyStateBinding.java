/*
 * Base binding for a layout with no id-bearing views and one EmptyStateItem variable, which a
 * subclass sets through setItem and getItem returns.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.quiz.state.EmptyStateItem;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

    /**
     * Null until setItem stores a value.
     */
    protected EmptyStateItem item;

    protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable EmptyStateItem item);

    @Nullable
    public EmptyStateItem getItem() {
        return item;
    }
}
