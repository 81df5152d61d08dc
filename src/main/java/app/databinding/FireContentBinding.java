package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class FireContentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView preview;

    protected FireContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView preview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.preview = preview;
    }
}
