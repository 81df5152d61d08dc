/*
 * Abstract data binding for the video player's fire controls. It holds ten views as final fields,
 * set once in the constructor, and a VideoActPresenter view model that subclasses assign through
 * setViewModel and getViewModel returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.widget.syrolia.FireBar;
import biz.i20.fire_android.widget.syrolia.labelbar.LabelContainer;
import biz.i20.fire_android.widget.syrolia.scenebar.SceneBar;
import app.act.player.VideoActPresenter;

public abstract class FireControlsBinding extends ViewDataBinding {
    public final TextView currentTimeText;
    public final TextView duration;
    public final ImageView fireButton;
    public final ConstraintLayout fireToolsContainer;
    public final FireBar fireBar;
    public final ImageView minimizeButton;
    public final LabelContainer labelContainer;
    public final ImageView fireIcon;
    public final TextView counterText;
    public final SceneBar sceneBar;
    /**
     * Null until setViewModel is called; the implementation checks for null before each use in
     * binding and click handling.
     */
    protected VideoActPresenter viewModel;

    protected FireControlsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView currentTimeText, TextView duration, ImageView fireButton, ConstraintLayout fireToolsContainer, FireBar fireBar, ImageView minimizeButton, LabelContainer labelContainer, ImageView fireIcon, TextView counterText, SceneBar sceneBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentTimeText = currentTimeText;
        this.duration = duration;
        this.fireButton = fireButton;
        this.fireToolsContainer = fireToolsContainer;
        this.fireBar = fireBar;
        this.minimizeButton = minimizeButton;
        this.labelContainer = labelContainer;
        this.fireIcon = fireIcon;
        this.counterText = counterText;
        this.sceneBar = sceneBar;
    }

    /**
     * The implementation in this package stores the presenter, marks it dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(VideoActPresenter viewModel);

    public VideoActPresenter getViewModel() {
        return viewModel;
    }

    /**
     * Returns minimizeButton itself, so the accessor and the field always refer to the same view.
     */
    public ImageView getMinimize() {
        return minimizeButton;
    }
}
