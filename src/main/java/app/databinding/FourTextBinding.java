package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.event.list.PointsItem;

/**
 * Binding with four text views for a points item.
 */
public abstract class FourTextBinding extends ViewDataBinding {

    protected PointsItem item;

    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * All four arguments are TextViews, so swapping two still compiles; order must match what the
     * subclass passes.
     */
    protected FourTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
