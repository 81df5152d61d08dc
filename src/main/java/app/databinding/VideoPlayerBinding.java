/*
 * Abstract binding for a video player screen. It holds an ExoPlayer PlayerView, a controls
 * ConstraintLayout with play and rewind buttons, a SeekBar, elapsed and duration texts, title and
 * track texts, an overlay view and two Guidelines. A PlaybackFragment variable is kept in
 * mPresenter, written by the subclass's setPresenter and returned by getPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import orientation.PlaybackFragment;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final ConstraintLayout mControls;
    public final TextView mDurationView;
    public final TextView mElapsedView;
    public final Guideline mGuidelineEnd;
    public final Guideline mGuidelineStart;
    public final View mOverlay;
    protected PlaybackFragment mPresenter;
    public final PlayerView mPlayerView;
    public final ImageView mPlayButton;
    public final ImageView mRewindButton;
    public final SeekBar mSeekBar;
    public final TextView mTitleView;
    public final TextView mTrackView;

    /**
     * The twelve views arrive with the title first and the seek bar last, and each is stored in
     * the field with the matching name; this class does no view setup of its own.
     */
    protected VideoPlayerBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, ImageView rewindButton, TextView elapsedView, TextView durationView, TextView trackView, ImageView playButton, View overlay, Guideline guidelineStart, Guideline guidelineEnd, PlayerView playerView, ConstraintLayout controls, SeekBar seekBar) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleView = titleView;
        this.mRewindButton = rewindButton;
        this.mElapsedView = elapsedView;
        this.mDurationView = durationView;
        this.mTrackView = trackView;
        this.mPlayButton = playButton;
        this.mOverlay = overlay;
        this.mGuidelineStart = guidelineStart;
        this.mGuidelineEnd = guidelineEnd;
        this.mPlayerView = playerView;
        this.mControls = controls;
        this.mSeekBar = seekBar;
    }

    /**
     * getPresenter returns null until an implementation of this setter assigns mPresenter.
     */
    public abstract void setPresenter(PlaybackFragment presenter);

    public PlaybackFragment getPresenter() {
        return mPresenter;
    }
}
