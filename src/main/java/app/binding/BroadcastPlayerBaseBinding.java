/*
 * Abstract binding base for a player layout: it holds the included PostActionBinding controls and
 * the player's wrapper views as public final fields set once by a subclass constructor, and keeps
 * the ActScreen view model that the subclass's setViewModel stores.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import act.ActScreen;

public abstract class BroadcastPlayerBaseBinding extends ViewDataBinding {

    public final PostActionBinding controlsBinding;
    public final FrameLayout gapWrapper;
    public final ConstraintLayout rootLayout;
    public final FrameLayout videoPlaceholder;
    public final ConstraintLayout controlsLayout;
    public final FrameLayout videoViewWrapper;
    protected ActScreen viewModel;

    protected BroadcastPlayerBaseBinding(Object bindingComponent, View root, int localFieldCount
        , PostActionBinding ControlsBinding
        , FrameLayout VideoWrapper
        , ConstraintLayout RootLayout
        , FrameLayout GapWrapper
        , ConstraintLayout ControlsLayout
        , FrameLayout VideoAndGapWrapper
        ) {
        super(bindingComponent, root, localFieldCount);
        this.controlsBinding = ControlsBinding;
        // Parameters land in fields by position, not by name: VideoWrapper goes to gapWrapper,
        // GapWrapper to videoPlaceholder and VideoAndGapWrapper to videoViewWrapper.
        this.gapWrapper = VideoWrapper;
        this.rootLayout = RootLayout;
        this.videoPlaceholder = GapWrapper;
        this.controlsLayout = ControlsLayout;
        this.videoViewWrapper = VideoAndGapWrapper;
    }
    public abstract void setViewModel(ActScreen ViewModel);

    public ActScreen getViewModel() {
        return viewModel;
    }

    /** The included player controls. */
    public PostActionBinding getControls() {
        return controlsBinding;
    }
}
