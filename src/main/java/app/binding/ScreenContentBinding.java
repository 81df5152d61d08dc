/*
 * Exposes the views of the video screen layout, including two nested bindings (the tools content
 * and the fullscreen part), together with the presenter a subclass binds into them. The view
 * fields are final and set once by the constructor. The presenter is stored by the subclass
 * through the abstract setter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.act.player.VideoActPresenter;

public abstract class ScreenContentBinding extends ViewDataBinding {


    /**
     * Null until a subclass's setViewModel stores a presenter.
     */
    protected VideoActPresenter viewModel;

    public final FrameLayout commentContainer;
    public final FireToolsBinding fireTools;
    public final View focusableOverlay;
    public final FullscreenViewBinding fullscreenView;
    public final RecyclerView contentList;
    public final FrameLayout overrideContainer;
    public final AppCompatSeekBar playerSeekBar;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout underPart;

    /**
     * The actProgressBar parameter is stored as playerSeekBar. Subclasses pass the seek bar from
     * the layout here, and later code reaches it only through that field name.
     */
    protected ScreenContentBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout commentContainer, FireToolsBinding fireTools, View focusableOverlay,
            FullscreenViewBinding fullscreenView, RecyclerView contentList, FrameLayout overrideContainer,
            AppCompatSeekBar actProgressBar, ConstraintLayout rootLayout, ConstraintLayout underPart) {
        super(bindingComponent, root, localFieldCount);
        this.commentContainer = commentContainer;
        this.fireTools = fireTools;
        this.focusableOverlay = focusableOverlay;
        this.fullscreenView = fullscreenView;
        this.contentList = contentList;
        this.overrideContainer = overrideContainer;
        this.playerSeekBar = actProgressBar;
        this.rootLayout = rootLayout;
        this.underPart = underPart;
    }



    public abstract void setViewModel(VideoActPresenter viewModel);

    public VideoActPresenter getViewModel() {
        return viewModel;
    }

    /** The included act content (item_act_screen_content). */
    public FireToolsBinding getContent() {
        // Returns the same object as the fireTools field. getFullscreen likewise returns
        // fullscreenView, so either access path reaches the same nested binding.
        return fireTools;
    }

    /** The included fullscreen part (view_act_fullscreen). */
    public FullscreenViewBinding getFullscreen() {
        return fullscreenView;
    }
}
