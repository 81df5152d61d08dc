/*
 * Holds the views of a live broadcast overlay: eight Lottie animation views, two heart layouts,
 * two fire-like views, two guidelines, a seek bar, a progress bar, two counters and containers,
 * bound to a BroadcastLiveComponent. The constructor stores all 22 views into public final fields
 * declared after it. Subclasses implement setViewModel, while getViewModel returns mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.broadcast3.BroadcastLiveComponent;

import biz.i20.campuzcore.ui.widget.FireLikeView;

import com.airbnb.lottie.LottieAnimationView;

import tyrantgit.widget.HeartLayout;

public abstract class LikeAnimationBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores a component.
     */
    protected BroadcastLiveComponent mViewModel;

    /**
     * All 22 parameters are positional; the eight LottieAnimationView parameters are spread across
     * the list, so misordering any two of them compiles and silently binds the wrong animation.
     */
    protected LikeAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,LottieAnimationView likeAnimation
        ,LottieAnimationView sparkAnimation
        ,View overlayView
        ,LottieAnimationView pulseAnimation
        ,LottieAnimationView burstAnimation
        ,LottieAnimationView ringAnimation
        ,LottieAnimationView glowAnimation
        ,SeekBar seekBar
        ,ConstraintLayout contentLayout
        ,View dividerView
        ,Guideline startGuideline
        ,HeartLayout heartLayout
        ,HeartLayout secondHeartLayout
        ,FireLikeView fireLikeView
        ,FireLikeView secondFireLikeView
        ,Guideline endGuideline
        ,LottieAnimationView loadingAnimation
        ,LottieAnimationView doneAnimation
        ,ProgressBar progressBar
        ,TextView likeCountText
        ,TextView commentCountText
        ,RelativeLayout actionLayout
    ) {
        // The superclass is initialised before any field; each final field below is then assigned
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.likeAnimation = likeAnimation;
        this.sparkAnimation = sparkAnimation;
        this.overlayView = overlayView;
        this.pulseAnimation = pulseAnimation;
        this.burstAnimation = burstAnimation;
        this.ringAnimation = ringAnimation;
        this.glowAnimation = glowAnimation;
        this.seekBar = seekBar;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        // startGuideline and endGuideline are both Guidelines, at positions 11 and 16; keep them
        // distinct when changing the order.
        this.startGuideline = startGuideline;
        this.heartLayout = heartLayout;
        this.secondHeartLayout = secondHeartLayout;
        this.fireLikeView = fireLikeView;
        this.secondFireLikeView = secondFireLikeView;
        this.endGuideline = endGuideline;
        this.loadingAnimation = loadingAnimation;
        this.doneAnimation = doneAnimation;
        this.progressBar = progressBar;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.actionLayout = actionLayout;
    }
    /**
     * Declared after the constructor; Java only requires each final field to be assigned in every
     * constructor, so placement does not change initialisation.
     */
    public final LottieAnimationView likeAnimation;
    public final LottieAnimationView sparkAnimation;
    public final View overlayView;
    public final LottieAnimationView pulseAnimation;
    public final LottieAnimationView burstAnimation;
    public final LottieAnimationView ringAnimation;
    public final LottieAnimationView glowAnimation;
    public final SeekBar seekBar;
    public final ConstraintLayout contentLayout;
    public final View dividerView;
    public final Guideline startGuideline;
    public final HeartLayout heartLayout;
    public final HeartLayout secondHeartLayout;
    public final FireLikeView fireLikeView;
    public final FireLikeView secondFireLikeView;
    public final Guideline endGuideline;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView doneAnimation;
    public final ProgressBar progressBar;
    public final TextView likeCountText;
    public final TextView commentCountText;
    public final RelativeLayout actionLayout;

    public abstract void setViewModel(BroadcastLiveComponent ViewModel);

    public BroadcastLiveComponent getViewModel() {
        return mViewModel;
    }
}
