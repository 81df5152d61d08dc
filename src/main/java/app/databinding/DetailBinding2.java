package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.instance.ui.InstanceComponent;

/**
 * Base for a detail screen built from a header, text, image, flow, price and footer, with a scroll
 * view and an action button.
 */
public abstract class DetailBinding2 extends ViewDataBinding {
    // views
    public final MaterialButton actionButton;
    /**
     * header is a nested binding for an included layout, not a view. Its own views are reached
     * through it.
     */
    public final DetailHeaderBinding header;
    public final TextView titleText;
    public final ImageView imageView;
    public final Flow flow;
    public final TextView priceText;
    public final TextView subtitleText;
    public final View divider;
    public final NestedScrollView scrollView;
    public final TextView footerText;
    public final View footerDivider;
    // variables
    protected InstanceComponent viewModel;
    protected DetailBinding2(Object localFieldComponent, android.view.View root, int localFieldCount
            , MaterialButton actionButton, DetailHeaderBinding header, TextView titleText
            , ImageView imageView, Flow flow, TextView priceText
            , TextView subtitleText, View divider, NestedScrollView scrollView
            , TextView footerText, View footerDivider) {
        super(localFieldComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.header = header;
        this.titleText = titleText;
        this.imageView = imageView;
        this.flow = flow;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.scrollView = scrollView;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
    }
    /**
     * Subclasses decide how the InstanceComponent is stored and rebound.
     */
    public abstract void setViewModel(InstanceComponent ViewModel);
}
