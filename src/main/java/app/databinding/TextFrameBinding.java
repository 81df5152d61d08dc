/*
 * Binds a title text above a content frame to a ContainerViewModel. The subclass supplies both
 * views and implements setViewModel, and getViewModel returns the stored field, which is null
 * before the first set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import container.ContainerViewModel;

public abstract class TextFrameBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout contentFrame;
    protected ContainerViewModel viewModel;

    protected TextFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , FrameLayout contentFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentFrame = contentFrame;
    }

    public abstract void setViewModel(ContainerViewModel viewModel);

    public ContainerViewModel getViewModel() {
        return viewModel;
    }
}
