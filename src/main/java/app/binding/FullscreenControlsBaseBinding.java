/*
 * Abstract binding base for the fullscreen controls layout. It holds the included controls-bar
 * binding and three container views as public final fields set once by a subclass constructor. It
 * keeps the ActScreen view model that the subclass's setViewModel stores, and exposes the two
 * wrappers through extra getters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import act.ActScreen;

public abstract class FullscreenControlsBaseBinding extends ViewDataBinding {

    public final BroadcastControlsBaseBinding controlsBinding;
    public final FrameLayout topWrapper;
    public final ConstraintLayout rootLayout;
    public final FrameLayout bottomWrapper;
    protected ActScreen viewModel;

    protected FullscreenControlsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , BroadcastControlsBaseBinding ControlsBinding
        , FrameLayout TopWrapper
        , ConstraintLayout RootLayout
        , FrameLayout BottomWrapper
        ) {
        super(bindingComponent, root, localFieldCount);
        this.controlsBinding = ControlsBinding;
        this.topWrapper = TopWrapper;
        this.rootLayout = RootLayout;
        this.bottomWrapper = BottomWrapper;
    }
    public abstract void setViewModel(ActScreen ViewModel);

    public ActScreen getViewModel() {
        return viewModel;
    }

    // The fullscreen part under the names the broadcast screen reads it by.
    public BroadcastControlsBaseBinding getControls() {
        return controlsBinding;
    }

    public FrameLayout getVideoViewWrapper() {
        // Returns bottomWrapper; in FullscreenControlsBinding this is the view mapped from
        // video_view_wrapper.
        return bottomWrapper;
    }

    public FrameLayout getFullscreenGapWrapper() {
        // Returns topWrapper, which FullscreenControlsBinding fills from fullscreen_gap_wrapper.
        return topWrapper;
    }
}
