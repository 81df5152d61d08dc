package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import app.databinding.IconTitleValueBinding;

/**
 * Generated-form binding class: an access row (icon, title and value of the included content) with
 * a close icon.
 */
public abstract class AccessItemBinding extends ViewDataBinding {
    @NonNull
    public final IconTitleValueBinding content;
    @NonNull
    public final ImageView closeIcon;

    protected AccessItemBinding(Object _bindingComponent, View _root, int _localFieldCount, IconTitleValueBinding content, ImageView closeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.closeIcon = closeIcon;
    }
}
