/*
 * Abstract data-binding base whose one field, inner, is a nested TitleImageBinding handed in by
 * the constructor; it declares no variables, so callers reach the nested layout's views through
 * inner.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class GroupListItemBinding extends ViewDataBinding {
    @NonNull
    public final TitleImageBinding inner;

    protected GroupListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleImageBinding inner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inner = inner;
    }
}
