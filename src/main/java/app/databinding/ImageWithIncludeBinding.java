/*
 * Abstract data-binding base with one ImageView and a nested TwoTextBinding3 for an included
 * layout. It declares no variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageWithIncludeBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TwoTextBinding3 textBinding;

    protected ImageWithIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView imageView, TwoTextBinding3 textBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textBinding = textBinding;
    }
}
