/*
 * Holds the three view references of its row, set once by the constructor and final afterwards;
 * with no layout variables declared, content reaches the icon, title and value only through these
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding base: a row with an icon, a title and a value.
 */
public abstract class IconTitleValueBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;

    protected IconTitleValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView title, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.value = value;
    }
}
