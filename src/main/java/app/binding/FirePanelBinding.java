/*
 * Abstract data binding for the live broadcast panel; its concrete subclass supplies the views
 * once through the constructor. A BroadcastLiveFragment view model, set through setViewModel,
 * receives the panel's taps and supplies the fire amount text. getTimeLine and getContainer return
 * existing fields under other names, so they always match those fields.
 */
package app.binding;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import biz.i20.fire_android.widget.circleanimationshadow.CircleAnimationBackground;
import biz.i20.fire_android.widget.ripplebackground.RippleBackground;
import broadcast.live.BroadcastLiveFragment;

/**
 * Holds the views of the live broadcast panel. switcherContainer is the binding of an included
 * layout, not a plain view. Views are final and set once.
 */
public abstract class FirePanelBinding extends ViewDataBinding {
    public final FrameLayout toolbarContainer;
    public final AbsoluteLayout rippleAnimationShowEmoji;
    public final ConstraintLayout buttonContainerLayout;
    public final FrameLayout buttonOverlay;
    /**
     * A tagged view in the implementation; a tap calls attachLive on the view model.
     */
    public final ImageView fireButton;
    public final FrameLayout additionalItemContainer;
    public final LinearLayout fireAmountContainer;
    public final View disableBtnOverlay;
    /**
     * Shows the notifier's counter text, refreshed when the notifier, the view model or the whole
     * binding is marked dirty.
     */
    public final TextView fireAmountTail;
    public final LinearLayout commentContainer;
    public final ImageView question;
    public final ImageView fireImage;
    public final TextView fireAmountText;
    public final View focusableOverlay;
    /**
     * A tap calls detachLive on the view model.
     */
    public final ImageView commentEmojiIcon;
    public final RippleBackground rippleAnimationIdle;
    public final FrameLayout rippleAnimationPush;
    public final CircleAnimationBackground circleShadow;
    /**
     * The layout root; a tap on it calls stopLive on the view model.
     */
    public final RelativeLayout commentRoot;
    /**
     * The implementation invalidates and executes this nested binding together with its own.
     */
    public final SwitcherBaseBinding switcherContainer;
    public final View cover;
    /**
     * Null until setViewModel; both the click handler and the text binding check for null first.
     */
    protected BroadcastLiveFragment viewModel;

    protected FirePanelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout toolbarContainer, AbsoluteLayout rippleAnimationShowEmoji, ConstraintLayout buttonContainerLayout, FrameLayout buttonOverlay, ImageView fireButton, FrameLayout additionalItemContainer, LinearLayout fireAmountContainer, View disableBtnOverlay, TextView fireAmountTail, LinearLayout commentContainer, ImageView question, ImageView fireImage, TextView fireAmountText, View focusableOverlay, ImageView commentEmojiIcon, RippleBackground rippleAnimationIdle, FrameLayout rippleAnimationPush, CircleAnimationBackground circleShadow, RelativeLayout commentRoot, SwitcherBaseBinding switcherContainer, View cover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarContainer = toolbarContainer;
        this.rippleAnimationShowEmoji = rippleAnimationShowEmoji;
        this.buttonContainerLayout = buttonContainerLayout;
        this.buttonOverlay = buttonOverlay;
        this.fireButton = fireButton;
        this.additionalItemContainer = additionalItemContainer;
        this.fireAmountContainer = fireAmountContainer;
        this.disableBtnOverlay = disableBtnOverlay;
        this.fireAmountTail = fireAmountTail;
        this.commentContainer = commentContainer;
        this.question = question;
        this.fireImage = fireImage;
        this.fireAmountText = fireAmountText;
        this.focusableOverlay = focusableOverlay;
        this.commentEmojiIcon = commentEmojiIcon;
        this.rippleAnimationIdle = rippleAnimationIdle;
        this.rippleAnimationPush = rippleAnimationPush;
        this.circleShadow = circleShadow;
        this.commentRoot = commentRoot;
        this.switcherContainer = switcherContainer;
        this.cover = cover;
    }

    /**
     * The implementation also sets a dirty bit and requests a rebind, so the fire amount text
     * follows the new fragment's notifier.
     */
    public abstract void setViewModel(BroadcastLiveFragment viewModel);

    public BroadcastLiveFragment getViewModel() {
        return viewModel;
    }

    /** The live/online switcher, which the screens call the time line (hidden without the hall screen). */
    public SwitcherBaseBinding getTimeLine() {
        return switcherContainer;
    }

    /** Where an event screen adds its extra view. */
    public FrameLayout getContainer() {
        return additionalItemContainer;
    }
}
