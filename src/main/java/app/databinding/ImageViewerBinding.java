/*
 * Abstract binding for a full-size image screen with a SubsamplingScaleImageView and a
 * ProgressBar, bound to a FullSizeViewModel that the subclass's setViewModel stores.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import imageviewer.FullSizeViewModel;

public abstract class ImageViewerBinding
  extends ViewDataBinding
{
  public final SubsamplingScaleImageView imageView;
  public final ProgressBar progressBar;
  /**
   * Null until setViewModel has stored a value; getViewModel returns it as is.
   */
  protected FullSizeViewModel mViewModel;
  
  protected ImageViewerBinding(Object paramObject, View paramView, int paramInt, SubsamplingScaleImageView paramSubsamplingScaleImageView, ProgressBar paramProgressBar)
  {
    super(paramObject, paramView, paramInt);
    this.imageView = paramSubsamplingScaleImageView;
    this.progressBar = paramProgressBar;
  }
  
  public abstract void setViewModel(FullSizeViewModel paramFullSizeViewModel);

    public FullSizeViewModel getViewModel() {
        return mViewModel;
    }
}
