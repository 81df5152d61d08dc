package app.binding;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import act.BroadcastOnlineFragment;

/**
 * Holds the views of the emoji panel. switcherContainer, emojiAdapterHolder and emojiControls are
 * bindings of included layouts. Views are final and set once.
 */
public abstract class EmojiPanelBinding extends ViewDataBinding {
    public final FrameLayout emojiRoot;
    public final BroadcastPlayerBaseBinding switcherContainer;
    public final FrameLayout commentContainer;
    public final AbsoluteLayout fullscreen;
    public final View emojiDivider;
    public final FullscreenControlsBaseBinding emojiAdapterHolder;
    public final RecyclerView emojiList;
    public final ConstraintLayout touchOverlay;
    public final SwitcherBaseBinding emojiControls;
    protected BroadcastOnlineFragment viewModel;

    /**
     * The parameter order must match the subclass's index casts. Adjacent FrameLayout parameters
     * can be swapped and still compile while wiring the wrong view.
     */
    protected EmojiPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout emojiRoot, BroadcastPlayerBaseBinding switcherContainer, FrameLayout commentContainer, AbsoluteLayout fullscreen, View emojiDivider, FullscreenControlsBaseBinding emojiAdapterHolder, RecyclerView emojiList, ConstraintLayout touchOverlay, SwitcherBaseBinding emojiControls) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiRoot = emojiRoot;
        this.switcherContainer = switcherContainer;
        this.commentContainer = commentContainer;
        this.fullscreen = fullscreen;
        this.emojiDivider = emojiDivider;
        this.emojiAdapterHolder = emojiAdapterHolder;
        this.emojiList = emojiList;
        this.touchOverlay = touchOverlay;
        this.emojiControls = emojiControls;
    }

    /**
     * Implementations store the fragment and schedule a rebind.
     */
    public abstract void setViewModel(BroadcastOnlineFragment viewModel);

    public BroadcastOnlineFragment getViewModel() {
        return viewModel;
    }
}
