/*
 * Base binding for a titled pair of cards: a title TextView and two CardItem parts. It carries a
 * FooterCounter view model that subclasses set and getViewModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import timecounter.FooterCounter;

public abstract class DualItemBinding extends ViewDataBinding {
    @NonNull
    public final CardItem leftCard;
    @NonNull
    public final CardItem rightCard;
    @NonNull
    public final TextView titleView;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected FooterCounter viewModel;

    /**
     * The title comes first in the arguments, then the left card and then the right card.
     */
    protected DualItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , CardItem leftCard
            , CardItem rightCard
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.leftCard = leftCard;
        this.rightCard = rightCard;
    }

    public abstract void setViewModel(FooterCounter viewModel);

    public FooterCounter getViewModel() {
        return viewModel;
    }
}
