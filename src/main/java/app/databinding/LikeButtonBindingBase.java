/*
 * Abstract data-binding base holding seventeen views of one layout: four Lottie animation views,
 * paired left and right HeartLayouts and FireLikeViews beside two guidelines, three text views, a
 * progress bar and containers. Its single variable is a SynopsisCreateFragment named component,
 * which a subclass stores through setComponent. The constructor sets every view once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import app.synopsis2.SynopsisCreateFragment;
import biz.i20.campuzcore.ui.widget.FireLikeView;
import com.airbnb.lottie.LottieAnimationView;
import tyrantgit.widget.HeartLayout;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class LikeButtonBindingBase extends ViewDataBinding {
    /**
     * One of four LottieAnimationView fields, with cooldownAnimation, disabledAnimation and
     * pushedAnimation; this class holds them but never starts, stops or hides any of them.
     */
    @NonNull
    public final LottieAnimationView activeAnimation;
    @NonNull
    public final LinearLayout likeContainer;
    @NonNull
    public final View recIndicator;
    @NonNull
    public final LottieAnimationView cooldownAnimation;
    @NonNull
    public final LottieAnimationView disabledAnimation;
    @NonNull
    public final Guideline guideLeft;
    @NonNull
    public final HeartLayout leftHeartLayout;
    @NonNull
    public final HeartLayout rightHeartLayout;
    @NonNull
    public final FireLikeView leftLikeView;
    @NonNull
    public final FireLikeView rightLikeView;
    @NonNull
    public final Guideline guideRight;
    @NonNull
    public final LottieAnimationView pushedAnimation;
    @NonNull
    public final ConstraintLayout heartContainer;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView subtitle;

    /**
     * A fragment reference that is null until a subclass's setComponent stores one; getComponent
     * returns it as is.
     */
    protected SynopsisCreateFragment component;

    /**
     * Seventeen views follow the three base arguments; several share a type (four Lottie views,
     * two HeartLayouts, two FireLikeViews, two Guidelines, three TextViews), so swapping a left
     * and right pair or two animations still compiles and only misbinds at run time.
     */
    protected LikeButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView activeAnimation, LinearLayout likeContainer, View recIndicator, LottieAnimationView cooldownAnimation, LottieAnimationView disabledAnimation, Guideline guideLeft, HeartLayout leftHeartLayout, HeartLayout rightHeartLayout, FireLikeView leftLikeView, FireLikeView rightLikeView, Guideline guideRight, LottieAnimationView pushedAnimation, ConstraintLayout heartContainer, TextView countdownText, ProgressBar progressBar, TextView startTimeText, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeAnimation = activeAnimation;
        this.likeContainer = likeContainer;
        this.recIndicator = recIndicator;
        this.cooldownAnimation = cooldownAnimation;
        this.disabledAnimation = disabledAnimation;
        this.guideLeft = guideLeft;
        this.leftHeartLayout = leftHeartLayout;
        this.rightHeartLayout = rightHeartLayout;
        this.leftLikeView = leftLikeView;
        this.rightLikeView = rightLikeView;
        this.guideRight = guideRight;
        this.pushedAnimation = pushedAnimation;
        this.heartContainer = heartContainer;
        this.countdownText = countdownText;
        this.progressBar = progressBar;
        this.startTimeText = startTimeText;
        this.subtitle = subtitle;
    }

    public abstract void setComponent(@Nullable SynopsisCreateFragment component);

    @Nullable
    public SynopsisCreateFragment getComponent() {
        return component;
    }
}
