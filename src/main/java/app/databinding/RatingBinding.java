/*
 * Binding for a layout with a title TextView and a MaterialRatingBar, with a ChoicesSummary
 * variable. The constructor forwards to ViewDataBinding and stores both views. Subclasses
 * implement setViewModel, and getViewModel returns the protected field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.poll2.ChoicesSummary;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class RatingBinding extends ViewDataBinding {

    public final TextView titleView;
    public final MaterialRatingBar ratingBar;
    protected ChoicesSummary viewModel;

    protected RatingBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView,
                            MaterialRatingBar ratingBar) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.ratingBar = ratingBar;
    }

    public abstract void setViewModel(ChoicesSummary viewModel);

    public ChoicesSummary getViewModel() {
        return viewModel;
    }
}
