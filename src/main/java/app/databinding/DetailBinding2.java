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
 * Base for a detail screen built from a dateWrapper, text, image, flow, price and footer, with a scroll
 * view and an action button.
 */
public abstract class DetailBinding2 extends ViewDataBinding {
    // views
    public final MaterialButton acceptBtn;
    /**
     * dateWrapper is a nested binding for an included layout, not a view. Its own views are reached
     * through it.
     */
    public final DetailHeaderBinding dateWrapper;
    public final TextView title;
    public final ImageView imageView;
    public final Flow flow;
    public final TextView description;
    public final TextView subtitleText;
    public final View divider;
    public final NestedScrollView labelLocation;
    public final TextView location;
    public final View footerDivider;
    // variables
    protected InstanceComponent viewModel;
    protected DetailBinding2(Object localFieldComponent, android.view.View root, int localFieldCount
            , MaterialButton acceptBtn, DetailHeaderBinding dateWrapper, TextView title
            , ImageView imageView, Flow flow, TextView description
            , TextView subtitleText, View divider, NestedScrollView labelLocation
            , TextView location, View footerDivider) {
        super(localFieldComponent, root, localFieldCount);
        this.acceptBtn = acceptBtn;
        this.dateWrapper = dateWrapper;
        this.title = title;
        this.imageView = imageView;
        this.flow = flow;
        this.description = description;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.labelLocation = labelLocation;
        this.location = location;
        this.footerDivider = footerDivider;
    }
    /**
     * Subclasses decide how the InstanceComponent is stored and rebound.
     */
    public abstract void setViewModel(InstanceComponent ViewModel);

    public InstanceComponent getViewModel() {
        return viewModel;
    }
}
