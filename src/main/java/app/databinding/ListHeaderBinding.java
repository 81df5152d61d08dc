/*
 * Abstract data-binding base for a section with two TextViews, a LinearLayout and two nested
 * PartialMyProfileTextFieldBinding rows, bound to an EducationItem variable that subclasses set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile5.EducationItem;

public abstract class ListHeaderBinding extends ViewDataBinding {

    protected EducationItem item;

    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final TextView subtitleText;
    public final PartialMyProfileTextFieldBinding firstRow;
    public final PartialMyProfileTextFieldBinding secondRow;

    /**
     * firstRow and secondRow share a type, as do titleText and subtitleText. Their order must
     * match what the subclass passes, since a swap compiles.
     */
    protected ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleText, LinearLayout contentLayout,
                                TextView subtitleText, PartialMyProfileTextFieldBinding firstRow,
                                PartialMyProfileTextFieldBinding secondRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    public abstract void setItem(EducationItem item);

    public EducationItem getItem() {
        return item;
    }
}
