/*
 * Binding for a card layout holding a MaterialCardView, a title TextView and two CardItem
 * children, leftItem and rightItem, with a BannerCounter variable. The constructor forwards the
 * root and field count to ViewDataBinding and keeps the four references. setViewModel is left to
 * subclasses, and getViewModel returns the stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import timecounter.BannerCounter;

public abstract class CardBinding3 extends ViewDataBinding {

    public final MaterialCardView cardView;
    public final TextView titleView;
    public final CardItem leftItem;
    public final CardItem rightItem;
    protected BannerCounter viewModel;

    protected CardBinding3(Object bindingComponent, View root, int localFieldCount,
                           MaterialCardView cardView, TextView titleView, CardItem leftItem, CardItem rightItem) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }

    public abstract void setViewModel(BannerCounter viewModel);

    public BannerCounter getViewModel() {
        return viewModel;
    }
}
