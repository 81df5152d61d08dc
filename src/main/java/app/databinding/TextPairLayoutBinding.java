/*
 * Binding for a ConstraintLayout rootLayout and three TextViews (titleView, view and
 * forwardedFrom), with no variables. The constructor forwards to ViewDataBinding and stores each
 * reference. The three TextView arguments are matched to fields only by position.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairLayoutBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView view;
    public final ConstraintLayout rootLayout;
    public final TextView forwardedFrom;

    protected TextPairLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView titleView, TextView view, ConstraintLayout rootLayout,
                                    TextView forwardedFrom) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.view = view;
        this.rootLayout = rootLayout;
        this.forwardedFrom = forwardedFrom;
    }
}
