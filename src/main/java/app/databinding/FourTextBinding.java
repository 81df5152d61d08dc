/*
 * Abstract data-binding base for a row of four TextViews bound to a PointsItem variable that
 * subclasses set through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.event.list.PointsItem;

public abstract class FourTextBinding extends ViewDataBinding {

    protected PointsItem item;

    public final TextView points;
    public final TextView description;
    public final TextView created;
    public final TextView category;

    /**
     * All four parameters are TextViews, so their order must match the subclass's, since a swap
     * still compiles.
     */
    protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView points, TextView description, TextView created, TextView category) {
        super(_bindingComponent, _root, _localFieldCount);
        this.points = points;
        this.description = description;
        this.created = created;
        this.category = category;
    }

    public abstract void setItem(PointsItem item);

    public PointsItem getItem() {
        return item;
    }
}
