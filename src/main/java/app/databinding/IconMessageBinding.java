/*
 * Holds the views of a simple icon-and-text layout, stored once by the constructor. With no bound
 * variable, callers fill the ImageView and TextView themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconMessageBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView textView;

    protected IconMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.textView = textView;
    }

}
