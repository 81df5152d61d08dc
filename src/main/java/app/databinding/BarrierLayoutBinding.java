/*
 * Holds typed references to a layout's title and subtitle TextViews, a ConstraintLayout, a divider
 * View and a Barrier, plus a TitleViewModel variable. The constructor passes the binding
 * component, root and observed field count to ViewDataBinding and then stores each view.
 * Subclasses implement setViewModel, and getViewModel returns the protected field, which is null
 * until a value is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.comments.source.TitleViewModel;

public abstract class BarrierLayoutBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout rootLayout;
    public final View divider;
    public final Barrier barrier;
    protected TitleViewModel viewModel;

    protected BarrierLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                   TextView titleView, TextView subtitleView, ConstraintLayout rootLayout, View divider,
                                   Barrier barrier) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.barrier = barrier;
    }

    public abstract void setViewModel(TitleViewModel viewModel);

    public TitleViewModel getViewModel() {
        return viewModel;
    }
}
