/*
 * Holds the views of a clickable row with title and subtitle texts, a row view and a
 * ConstraintLayout Flow helper. Only the click listener is variable state; it is set through the
 * abstract setter and read back by getClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableFlowBinding extends ViewDataBinding {
    public final TextView titleView;
    public final View rowView;
    /**
     * Flow is a ConstraintLayout helper that lays out the views it references in a chain or
     * wrapped rows; it draws nothing itself.
     */
    public final Flow flowView;
    public final TextView subtitleView;
    /**
     * Null until setClickListener in a subclass stores a listener.
     */
    protected View.OnClickListener clickListener;

    protected ClickableFlowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , View rowView
        , Flow flowView
        , TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.rowView = rowView;
        this.flowView = flowView;
        this.subtitleView = subtitleView;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
