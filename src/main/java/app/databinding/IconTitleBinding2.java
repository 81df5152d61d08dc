/*
 * Holds an icon, a title text and a subtitle text for a list item layout. No variable is bound;
 * callers reach the three views through the final fields set in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding2 extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;

    protected IconTitleBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView titleText
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
