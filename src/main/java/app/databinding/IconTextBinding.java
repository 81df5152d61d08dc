/*
 * Abstract data-binding base for a row with an ImageView and a TextView, bound to a CalendarItem
 * variable. Subclasses implement setItem, and getItem returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.instance.ui.CalendarItem;

public abstract class IconTextBinding extends ViewDataBinding {

    protected CalendarItem item;

    public final ImageView iconView;
    public final TextView labelText;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView iconView, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelText = labelText;
    }

    public abstract void setItem(CalendarItem item);

    public CalendarItem getItem() {
        return item;
    }
}
