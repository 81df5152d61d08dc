/*
 * Binding base for a video slide: a nested PhotoSliderBottomControlsBinding, a PlayerView, a
 * thumbnail ImageView, a ProgressBar field and an external play View, with a VideoSlide view
 * model. getViewModel reads mViewModel, so it returns null until the abstract setViewModel stores
 * a slide.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.evberex.VideoSlide;
import com.google.android.exoplayer2.ui.PlayerView;
import databinding.PhotoSliderBottomControlsBinding;

/**
 * Generated-form binding class: the views and variables of its layout.
 */
public abstract class VideoSlideBinding extends ViewDataBinding {
    /**
     * bottomControls holds a binding object, not a view, and it is passed in ready-made.
     */
    @NonNull
    public final PhotoSliderBottomControlsBinding bottomControls;
    @NonNull
    public final PlayerView video;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ProgressBar pg;
    @NonNull
    public final View externalVideoPlay;

    protected VideoSlide mViewModel;

    protected VideoSlideBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoSliderBottomControlsBinding bottomControls, PlayerView video, ImageView thumbnail, ProgressBar pg, View externalVideoPlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomControls = bottomControls;
        this.video = video;
        this.thumbnail = thumbnail;
        this.pg = pg;
        this.externalVideoPlay = externalVideoPlay;
    }

    public abstract void setViewModel(@Nullable VideoSlide viewModel);

    @Nullable
    public VideoSlide getViewModel() {
        return mViewModel;
    }
}
