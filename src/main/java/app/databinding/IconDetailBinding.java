/*
 * Holds the views of an item with an icon, a time text and a subtitle text. There are no bound
 * variables; the three views are set once in the constructor and exposed as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconDetailBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView timeText;
    public final TextView subtitleText;

    protected IconDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView timeText
        , TextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.timeText = timeText;
        this.subtitleText = subtitleText;
    }

}
