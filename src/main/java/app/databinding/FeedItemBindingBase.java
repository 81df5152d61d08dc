/*
 * Abstract data-binding base for a feed item: it holds two child bindings, controls and
 * presentation, and one PostViewHolder variable that a generated subclass stores through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import feed.post.PostViewHolder;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class FeedItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ControlsBinding controls;
    @NonNull
    public final PostFullPresentationBinding presentation;

    protected PostViewHolder viewModel;

    protected FeedItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ControlsBinding controls, PostFullPresentationBinding presentation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controls = controls;
        this.presentation = presentation;
    }

    /**
     * Only declared here, so getViewModel returns whatever the implementing subclass assigns to
     * viewModel, and null until that happens.
     */
    public abstract void setViewModel(@Nullable PostViewHolder viewModel);

    @Nullable
    public PostViewHolder getViewModel() {
        return viewModel;
    }
}
