/*
 * Data binding for a ConstraintLayout with two text views, bound to a DatePagerViewHolder that a
 * subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ui.datepager.DatePagerViewHolder;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView firstText;
    public final ConstraintLayout rootLayout;
    public final TextView secondText;
    protected DatePagerViewHolder viewModel;

    /**
     * The ConstraintLayout comes first. The two TextViews that follow are assigned to firstText
     * and secondText only by position.
     */
    protected TwoTextBinding(Object obj, View view, int n,
            ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        super(obj, view, n);
        rootLayout = constraintLayout;
        firstText = textView;
        secondText = textView2;
    }

    public abstract void setViewModel(DatePagerViewHolder viewModel);

    public DatePagerViewHolder getViewModel() {
        return viewModel;
    }
}
