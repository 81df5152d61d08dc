/*
 * Abstract data-binding base for a row with an ImageView and a TextView, bound to a
 * CompanyListItem variable. Subclasses implement setItem, and getItem returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.companies.CompanyListItem;

public abstract class ImageTextBinding extends ViewDataBinding {

    protected CompanyListItem item;

    public final ImageView image;
    public final TextView titleText;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView image, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleText = titleText;
    }

    public abstract void setItem(CompanyListItem item);

    public CompanyListItem getItem() {
        return item;
    }
}
