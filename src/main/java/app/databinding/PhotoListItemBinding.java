/*
 * Binding base for a photo list cell: one ImageView and a PhotoItem variable whose setter a
 * subclass supplies. getItem returns the protected item field, which is null until an item is
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.event.list.PhotoItem;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class PhotoListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;

    protected PhotoItem item;

    protected PhotoListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
    }

    public abstract void setItem(@Nullable PhotoItem item);

    @Nullable
    public PhotoItem getItem() {
        return item;
    }
}
