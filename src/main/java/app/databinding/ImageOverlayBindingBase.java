/*
 * Abstract data-binding base exposing one ImageView and one AdvertisingViewHolder variable named
 * image; a subclass implements setImage to store and bind it, and getImage reads the stored value.
 */
package app.databinding;

import ads.banner.AdvertisingViewHolder;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ImageOverlayBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Holds the holder variable despite its name; the ImageView itself is the imageView field.
     */
    protected AdvertisingViewHolder image;

    protected ImageOverlayBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setImage(@Nullable AdvertisingViewHolder image);

    @Nullable
    public AdvertisingViewHolder getImage() {
        return image;
    }
}
