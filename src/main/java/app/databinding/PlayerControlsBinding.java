/*
 * Abstract binding for a media control bar, bound to a PhotoSliderComponent set by the subclass.
 * It holds previous, play-pause and next buttons, a SeekBar, current and total time texts, a
 * title, a label and two dividers, plus two ConstraintLayout blocks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.evberex.PhotoSliderComponent;

public abstract class PlayerControlsBinding
  extends ViewDataBinding
{
  public final ImageView btnNext;
  public final ImageView btnPlayPause;
  public final ImageView btnPrevious;
  public final ConstraintLayout controlsBlock;
  public final TextView currentTime;
  public final View divider1;
  public final View divider2;
  public final TextView totalTime;
  public final TextView txtLabel;
  public final TextView txtTitle;
  public final SeekBar videoSeekBar;
  public final ConstraintLayout videoSubBlock;
  protected PhotoSliderComponent viewModel;
  
  /**
   * Twelve views arrive in this order, which differs from the field order: videoSubBlock,
   * txtLabel, btnPrevious, currentTime, divider1, btnPlayPause, videoSeekBar, btnNext, divider2,
   * totalTime, txtTitle, controlsBlock. Same-typed arguments are told apart only by position: the
   * three buttons, the four TextViews, the two dividers and the two blocks. A swap among them
   * still compiles.
   */
  protected PlayerControlsBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout paramConstraintLayout, TextView paramTextView1, ImageView paramImageView1, TextView paramTextView2, View paramView1, ImageView paramImageView2, SeekBar paramSeekBar, ImageView paramImageView3, View paramView2, TextView paramTextView3, TextView paramTextView4, ConstraintLayout paramConstraintLayout1)
  {
    super(paramObject, paramView, paramInt);
    this.videoSubBlock = paramConstraintLayout;
    this.txtLabel = paramTextView1;
    this.btnPrevious = paramImageView1;
    this.currentTime = paramTextView2;
    this.divider1 = paramView1;
    this.btnPlayPause = paramImageView2;
    this.videoSeekBar = paramSeekBar;
    this.btnNext = paramImageView3;
    this.divider2 = paramView2;
    this.totalTime = paramTextView3;
    this.txtTitle = paramTextView4;
    this.controlsBlock = paramConstraintLayout1;
  }
  
  public abstract void setViewModel(PhotoSliderComponent paramPhotoSliderComponent);

    public PhotoSliderComponent getViewModel() {
        return viewModel;
    }
}
