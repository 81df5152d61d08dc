/*
 * Holds the views of a fullscreen video layout (an included controls binding, two frame wrappers
 * and a constraint container) and the presenter that a subclass binds into them. The view
 * references are fixed at construction. Only the presenter changes, through the abstract setter,
 * and the getter returns the last value stored.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.act.player.VideoActPresenter;

public abstract class FullscreenViewBinding extends ViewDataBinding {

    public final FireControlsBinding controls;
    public final FrameLayout fullscreenGapWrapper;
    public final ConstraintLayout container;
    public final FrameLayout videoViewWrapper;
    /**
     * Stays null until a subclass's setViewModel stores a presenter.
     */
    protected VideoActPresenter viewModel;

    protected FullscreenViewBinding(Object bindingComponent, View root, int localFieldCount,
            FireControlsBinding controls, FrameLayout fullscreenGapWrapper, ConstraintLayout container,
            FrameLayout videoViewWrapper) {
        super(bindingComponent, root, localFieldCount);
        this.controls = controls;
        this.fullscreenGapWrapper = fullscreenGapWrapper;
        this.container = container;
        this.videoViewWrapper = videoViewWrapper;
    }



    public abstract void setViewModel(VideoActPresenter viewModel);

    public VideoActPresenter getViewModel() {
        return viewModel;
    }
}
