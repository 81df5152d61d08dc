/*
 * Binding for a row layout with two ImageViews (leftIcon, rightIcon), three TextViews (titleView,
 * subtitleView, valueView) and no variables. The constructor forwards the root and field count to
 * ViewDataBinding and stores each view. The three TextView arguments are told apart only by
 * position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextRowBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView leftIcon;
    public final TextView subtitleView;
    public final TextView valueView;
    public final ImageView rightIcon;

    protected ImageTextRowBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView titleView, ImageView leftIcon, TextView subtitleView, TextView valueView,
                                  ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.leftIcon = leftIcon;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.rightIcon = rightIcon;
    }
}
