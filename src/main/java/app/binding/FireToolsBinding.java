/*
 * Abstract data binding for the act screen's tools layout. It holds its views as final fields, set
 * once in the constructor, and a VideoActPresenter view model that subclasses assign through
 * setViewModel. The four accessors at the end return existing fields under other names, so each
 * accessor and its field always refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.act.player.VideoActPresenter;

public abstract class FireToolsBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout, not a plain view.
     */
    public final PostActionsBinding toolsMenu;
    public final FrameLayout toolsFrame;
    public final ConstraintLayout toolsLayout;
    public final FrameLayout toolsContainer;
    public final ConstraintLayout toolsRow;
    public final FrameLayout toolsFooter;
    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected VideoActPresenter viewModel;

    protected FireToolsBinding(Object _bindingComponent, View _root, int _localFieldCount, PostActionsBinding toolsMenu, FrameLayout toolsFrame, ConstraintLayout toolsLayout, FrameLayout toolsContainer, ConstraintLayout toolsRow, FrameLayout toolsFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolsMenu = toolsMenu;
        this.toolsFrame = toolsFrame;
        this.toolsLayout = toolsLayout;
        this.toolsContainer = toolsContainer;
        this.toolsRow = toolsRow;
        this.toolsFooter = toolsFooter;
    }

    public abstract void setViewModel(VideoActPresenter viewModel);

    public VideoActPresenter getViewModel() {
        return viewModel;
    }

    // The act screen content under the names VideoActPresenter reads it by.
    public PostActionsBinding getControls() {
        return toolsMenu;
    }

    /**
     * Returns toolsFrame itself, not a separate wrapper view.
     */
    public FrameLayout getGapWrapper() {
        return toolsFrame;
    }

    /**
     * Returns toolsFooter itself.
     */
    public FrameLayout getVideoViewWrapper() {
        return toolsFooter;
    }

    /**
     * Returns toolsContainer itself.
     */
    public FrameLayout getProgressOverlay() {
        return toolsContainer;
    }
}
