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
 * Holds the views of the live broadcast panel. contentSwitcher is the binding of an included
 * layout, not a plain view. Views are final and set once.
 */
public abstract class FirePanelBinding extends ViewDataBinding {
    public final FrameLayout toolbarContainer;
    public final AbsoluteLayout animationContainer;
    public final ConstraintLayout buttonContainerLayout;
    public final FrameLayout buttonContainerFrame;
    public final ImageView fireIcon;
    public final FrameLayout additionalItemContainer;
    public final LinearLayout fireAmountContainer;
    public final View disableButtonOverlay;
    public final TextView fireCounter;
    public final LinearLayout commentContainer;
    public final ImageView fireTailIcon;
    public final ImageView fireImage;
    public final TextView fireAmountText;
    public final View focusableOverlay;
    public final ImageView commentEmojiIcon;
    public final RippleBackground rippleIdle;
    public final FrameLayout rippleContainer;
    public final CircleAnimationBackground circleShadow;
    public final RelativeLayout commentRoot;
    /**
     * This is a nested binding. The subclass registers it with setContainedBinding and forwards
     * invalidate and execute calls to it.
     */
    public final SwitcherBaseBinding contentSwitcher;
    public final View cover;
    protected BroadcastLiveFragment viewModel;

    /**
     * The parameter order must match the index casts in FirePanelBindingImpl. Many parameters are
     * FrameLayout, ImageView or View, so a swapped pair still compiles but wires the wrong view.
     */
    protected FirePanelBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout toolbarContainer, AbsoluteLayout animationContainer, ConstraintLayout buttonContainerLayout, FrameLayout buttonContainerFrame, ImageView fireIcon, FrameLayout additionalItemContainer, LinearLayout fireAmountContainer, View disableButtonOverlay, TextView fireCounter, LinearLayout commentContainer, ImageView fireTailIcon, ImageView fireImage, TextView fireAmountText, View focusableOverlay, ImageView commentEmojiIcon, RippleBackground rippleIdle, FrameLayout rippleContainer, CircleAnimationBackground circleShadow, RelativeLayout commentRoot, SwitcherBaseBinding contentSwitcher, View cover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarContainer = toolbarContainer;
        this.animationContainer = animationContainer;
        this.buttonContainerLayout = buttonContainerLayout;
        this.buttonContainerFrame = buttonContainerFrame;
        this.fireIcon = fireIcon;
        this.additionalItemContainer = additionalItemContainer;
        this.fireAmountContainer = fireAmountContainer;
        this.disableButtonOverlay = disableButtonOverlay;
        this.fireCounter = fireCounter;
        this.commentContainer = commentContainer;
        this.fireTailIcon = fireTailIcon;
        this.fireImage = fireImage;
        this.fireAmountText = fireAmountText;
        this.focusableOverlay = focusableOverlay;
        this.commentEmojiIcon = commentEmojiIcon;
        this.rippleIdle = rippleIdle;
        this.rippleContainer = rippleContainer;
        this.circleShadow = circleShadow;
        this.commentRoot = commentRoot;
        this.contentSwitcher = contentSwitcher;
        this.cover = cover;
    }

    /**
     * Implementations store the fragment and schedule a rebind.
     */
    public abstract void setViewModel(BroadcastLiveFragment viewModel);
}
