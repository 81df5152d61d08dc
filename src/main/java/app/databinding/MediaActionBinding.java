/*
 * Holds an action area's views (three Lottie animation views, a badge, an action button, an image
 * and two frames) plus three bound values: a FireComponent, a text string and a boolean flag.
 * Subclasses implement the three setters; each getter only reads back the matching protected
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.events.ui.FireComponent;

import com.airbnb.lottie.LottieAnimationView;

public abstract class MediaActionBinding extends ViewDataBinding {
    public final ImageView badgeView;
    public final ImageButton actionButton;
    public final LottieAnimationView animationView;
    public final LottieAnimationView loadingView;
    public final View dividerView;
    public final FrameLayout frameLayout;
    public final LottieAnimationView fireAnimationView;
    public final ImageView imageView;
    public final FrameLayout frameView;

    protected FireComponent mViewModel;
    protected String mText;
    /**
     * Defaults to false until a subclass's setFlag stores a value.
     */
    protected boolean mFlag;

    /**
     * Parameter order differs from the field declarations, starting with fireAnimationView and
     * badgeView; the three Lottie parameters (fireAnimationView, animationView, loadingView) and
     * the two FrameLayouts share types and can be swapped without a compile error.
     */
    protected MediaActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,LottieAnimationView fireAnimationView
        ,ImageView badgeView
        ,FrameLayout frameView
        ,LottieAnimationView animationView
        ,LottieAnimationView loadingView
        ,View dividerView
        ,ImageButton actionButton
        ,FrameLayout frameLayout
        ,ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fireAnimationView = fireAnimationView;
        this.badgeView = badgeView;
        this.frameView = frameView;
        this.animationView = animationView;
        this.loadingView = loadingView;
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
    public abstract void setViewModel(FireComponent ViewModel);
    public abstract void setText(String text);
    public abstract void setFlag(boolean flag);

    public FireComponent getViewModel() {
        return mViewModel;
    }

    public String getText() {
        return mText;
    }

    public boolean getFlag() {
        return mFlag;
    }
}
