/*
 * Base binding for a product list grid item with a logo ImageView and two TextViews for name and
 * price, and no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class ComponentProductListGridItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView price;

    /**
     * name and price are both TextViews stored by position, so swapping them compiles but shows
     * each value in the other's view.
     */
    protected ComponentProductListGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo, TextView name, TextView price) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.name = name;
        this.price = price;
    }
}
