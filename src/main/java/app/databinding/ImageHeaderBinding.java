/*
 * Abstract data-binding base for a layout with one ImageView, bound to an ImageComponent variable
 * that subclasses set and getComponent reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.component.ImageComponent;

public abstract class ImageHeaderBinding extends ViewDataBinding {

    protected ImageComponent component;

    public final ImageView imageView;

    protected ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setComponent(ImageComponent component);

    public ImageComponent getComponent() {
        return component;
    }
}
