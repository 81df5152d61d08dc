/*
 * Base binding for a container view and a RecyclerView list. It carries a
 * WideBannerFooterComponent view model that subclasses set through setViewModel and getViewModel
 * returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.banner.WideBannerFooterComponent;

public abstract class ListContainerBinding extends ViewDataBinding {
    @NonNull
    public final View container;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * Null until set; setViewModel accepts null, so it can be cleared.
     */
    protected WideBannerFooterComponent viewModel;

    protected ListContainerBinding(Object bindingComponent, View root, int localFieldCount
            , View container
            , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.list = list;
    }

    public abstract void setViewModel(@Nullable WideBannerFooterComponent wideBannerFooterComponent);

    public WideBannerFooterComponent getViewModel() {
        return viewModel;
    }
}
