package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import poll.ui.PollComponent;

/**
 * Base binding for a PollComponent panel with a title, a subtitle and two LinearLayouts.
 */
public abstract class InfoPanelBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final LinearLayout footerContainer;
    public final TextView subtitleText;
    public final TextView titleText;

    protected PollComponent mViewModel;

    /**
     * container and footerContainer share a type, as do the two texts. Order is positional.
     */
    protected InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,LinearLayout container
        ,TextView titleText
        ,TextView subtitleText
        ,LinearLayout footerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerContainer = footerContainer;
    }
    public abstract void setViewModel(PollComponent ViewModel);
}
