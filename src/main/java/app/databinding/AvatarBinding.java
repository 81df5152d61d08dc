/*
 * Abstract data-binding base for a layout with one ImageView and a WideBannerItem variable.
 * Subclasses implement setItem, and getItem reads back the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.banner.WideBannerItem;

public abstract class AvatarBinding extends ViewDataBinding {

    protected WideBannerItem item;

    public final ImageView avatarView;

    protected AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
    }

    public abstract void setItem(WideBannerItem item);

    public WideBannerItem getItem() {
        return item;
    }
}
