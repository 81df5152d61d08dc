package app.binding;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import act.BroadcastOnlineFragment;

/**
 * Holds the views of the emoji panel. content, fullscreen and switcherContainer are
 * bindings of included layouts. Views are final and set once.
 */
public abstract class EmojiPanelBinding extends ViewDataBinding {
    public final FrameLayout emojiRoot;
    public final BroadcastPlayerBaseBinding content;
    public final FrameLayout commentContainer;
    public final AbsoluteLayout emojiAnimationContainer;
    public final View emojiDivider;
    public final FullscreenControlsBaseBinding fullscreen;
    public final RecyclerView emojiList;
    public final ConstraintLayout touchOverlay;
    public final SwitcherBaseBinding switcherContainer;
    protected BroadcastOnlineFragment viewModel;

    /**
     * The parameter order must match the subclass's index casts. Adjacent FrameLayout parameters
     * can be swapped and still compile while wiring the wrong view.
     */
    protected EmojiPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout emojiRoot, BroadcastPlayerBaseBinding content, FrameLayout commentContainer, AbsoluteLayout emojiAnimationContainer, View emojiDivider, FullscreenControlsBaseBinding fullscreen, RecyclerView emojiList, ConstraintLayout touchOverlay, SwitcherBaseBinding switcherContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emojiRoot = emojiRoot;
        this.content = content;
        this.commentContainer = commentContainer;
        this.emojiAnimationContainer = emojiAnimationContainer;
        this.emojiDivider = emojiDivider;
        this.fullscreen = fullscreen;
        this.emojiList = emojiList;
        this.touchOverlay = touchOverlay;
        this.switcherContainer = switcherContainer;
    }

    /**
     * Implementations store the fragment and schedule a rebind.
     */
    public abstract void setViewModel(BroadcastOnlineFragment viewModel);

    public BroadcastOnlineFragment getViewModel() {
        return viewModel;
    }

    /** The emoji list under the name the broadcast screen reads it by. */
    public RecyclerView getRecyclerView() {
        return emojiList;
    }

    /** The live/online switcher, which the screens call the time line (hidden without the hall screen). */
    public SwitcherBaseBinding getTimeLine() {
        return switcherContainer;
    }
}
