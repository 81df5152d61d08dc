package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class AccessItemBinding extends ViewDataBinding {
    @NonNull
    public final ViewDataBinding content;

    protected AccessItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewDataBinding content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }
}
